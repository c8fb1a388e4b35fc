/*
 * Renames the selected group to the text typed in the rename dialog, then restarts the main screen
 * with a reload.
 */
package com.valvitix.call;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

final class RenameConfirmListener implements DialogInterface.OnClickListener
{
	final RenameGroupListener parent;
	private final View view;

	RenameConfirmListener(final RenameGroupListener p, final View v)
	{
		this.parent = p;
		this.view = v;
	}

	@Override
	final public void onClick(final DialogInterface dialog, final int which)
	{
		// The text is read when the button is pressed, and an empty entry is passed to
		// Main.renameTab as it is.
		final EditText groupNameText = (EditText) view.findViewById(R.id.edittextGroup);
		final String group = groupNameText.getText().toString();

		Main.renameTab(CallEasyActivity.groupIndex, group);
		Main.setNeedsReload(true);
		parent.activity.restartMain();
	}
}
