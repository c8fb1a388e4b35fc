/*
 * Responds to a tap on a contact by opening a confirmation dialog that shows that contact; the
 * confirm button goes to DeleteConfirmListener with the tapped position, and the cancel button
 * goes to CancelDeleteListener.
 */
package com.valvitix.call;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

public final class DeleteContactClickListener 
	implements AdapterView.OnItemClickListener 
{
	final CallEasyActivity activity;

	public DeleteContactClickListener(CallEasyActivity callEasyActivity) {
		activity = callEasyActivity;
	}

	@Override
	public final void onItemClick(AdapterView aadapterview, View view, int position, long l)
	{
		Intent intent = new Intent();
		// The activity's result becomes OK with an empty intent as soon as an item is tapped,
		// whether or not the deletion is later confirmed.
		activity.setResult(Activity.RESULT_OK, intent);
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(R.string.delete_contact);
		// The message puts the contact's name on the first line and its number on the second.
		builder.setMessage((new StringBuilder(String.valueOf(((CallEasyContact) CallEasyActivity.contacts
				.get(position)).getName()))).append("\n").append(
				((CallEasyContact) CallEasyActivity.contacts.get(position)).getTel())
				.toString());
		builder.setPositiveButton(R.string.delete,
				new DeleteConfirmListener(this, position));
		builder.setNegativeButton(R.string.cancel,
				new CancelDeleteListener(this));

		AlertDialog alertdialog = builder.create();
		alertdialog.show();
	}
}
