/*
 * Builds and shows the rename dialog for the group at groupIndex. The dialog holds an inflated
 * text field, a Confirm button that applies the new name and a Cancel button.
 */
package com.valvitix.call;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

final class RenameGroupListener implements DialogInterface.OnClickListener
{
	final CallEasyActivity activity;
	
	RenameGroupListener(final CallEasyActivity act)
	{
		this.activity = act;
	}

	@Override
	final public void onClick(final DialogInterface dialog, final int which)
	{
		Main.getTabNames().get(CallEasyActivity.groupIndex);
		final LayoutInflater factory = LayoutInflater.from(activity);
		// Inflated without a parent because the dialog hosts it; the same view is handed to
		// RenameConfirmListener so it can read the field later.
		final View editTextView = factory.inflate(R.layout.alertdialog_edittext_input_contact_group, null);
		final DialogInterface.OnClickListener listener1 = new RenameConfirmListener(this, editTextView);
		final DialogInterface.OnClickListener listener2 = new RenameCancelListener(this);
		// The title joins the rename label and the current group name with " : ".
		final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.rename)
				+ " : " + Main.getTabNames().get(CallEasyActivity.groupIndex)).setView(editTextView).setPositiveButton(R.string.confirm, listener1).setNegativeButton(
				"Cancel", listener2);

		dialogBuilder.show();
	}
}
