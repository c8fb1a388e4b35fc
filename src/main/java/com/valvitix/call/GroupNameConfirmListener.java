/*
 * Takes the group name typed in a dialog, adds it as a new tab, and restarts the main screen with
 * a reload flagged.
 */
package com.valvitix.call;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

final class GroupNameConfirmListener
    implements android.content.DialogInterface.OnClickListener
{

	GroupNameConfirmListener(CallEasyActivity calleasyactivity, View view)
	{
		activity = calleasyactivity;
		this.view = view;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i)
	{
		// Reads from the dialog view given at construction, and an empty entry is passed on
		// unchanged.
		String groupName = ((EditText)view.findViewById(R.id.edittextGroup)).getText().toString();
		Main.addTabName(groupName);
		// The reload flag is set before the restart so the restarted screen picks up the new tab.
		Main.setNeedsReload(true);
		activity.restartMain();
		return;
	}

	final CallEasyActivity activity;
	private final View view;
}
