/*
 * Shows a confirmation dialog for deleting the currently selected group. The Delete button goes to
 * DeleteGroupConfirmListener and Cancel goes to DeleteGroupCancelListener.
 */
package com.valvitix.call;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class DeleteGroupListener implements DialogInterface.OnClickListener
{
	final CallEasyActivity activity;
	
	DeleteGroupListener(final CallEasyActivity act)
	{
		this.activity = act;
	}

	@Override
	final public void onClick(final DialogInterface dialog, final int which)
	{
		// Both button handlers receive this listener so they can reach the activity through it.
		final DialogInterface.OnClickListener listener1 = new DeleteGroupConfirmListener(this);
		final DialogInterface.OnClickListener listener2 = new DeleteGroupCancelListener(this);
		final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);

		dialogBuilder.setTitle(R.string.delete_contact_group);
		// The message names the group at groupIndex, so that index must be within the tab name
		// list when this runs.
		dialogBuilder.setMessage(activity.getString(R.string.delete_contact_group) + ":"
				+ Main.getTabNames().get(CallEasyActivity.groupIndex) + "?");
		dialogBuilder.setPositiveButton(R.string.delete, listener1);
		dialogBuilder.setNegativeButton(R.string.cancel, listener2);
		dialogBuilder.create().show();
	}
}
