package com.valvitix.call;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/*
 * Delete
 * Shows alert message using initialized AlertDialog and deletes contact
 */
public final class DeleteItemClickListener implements AdapterView.OnItemClickListener
{
    public DeleteItemClickListener(CallEasyActivityDeletePage callEasyActivityDeletePage)
    {
        page = callEasyActivityDeletePage;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int position, long id)
    {
        Intent intent = new Intent();
		// The result is set to OK as soon as an item is tapped, even if the dialog is
		// cancelled afterwards.
		page.setResult(Activity.RESULT_OK, intent);

		AlertDialog.Builder builder = new AlertDialog.Builder(page);
	
		//Set alert dialog properties
		builder.setTitle(R.string.delete_contact);
		// The message shows the name and phone number on two lines, read from
		// CallEasyActivityDeletePage.contacts at that position.
		builder.setMessage((new StringBuilder()).append(CallEasyActivityDeletePage.contacts.get(position).getName()).append("\n").append(CallEasyActivityDeletePage.contacts.get(position).getTel()).toString());
		// The position is captured now; if the list changes before the user confirms, a different
		// contact would be removed.
		builder.setPositiveButton(R.string.delete, new DeleteItemConfirmListener(this, position));
		builder.setNegativeButton(R.string.cancel, new DeleteCancelListener(this));
		AlertDialog alertdialog = builder.create();
		alertdialog.show();
    }
    
    final CallEasyActivityDeletePage page;
}
