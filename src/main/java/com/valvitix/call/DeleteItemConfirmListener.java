/*
 * Deletes the contact at the position captured when the confirm dialog was built. It then saves
 * the list, refreshes the delete page, and closes it once nothing is left.
 */
package com.valvitix.call;

import android.content.DialogInterface;
import android.util.Log;

final class DeleteItemConfirmListener
    implements android.content.DialogInterface.OnClickListener
{
	DeleteItemConfirmListener(DeleteItemClickListener deleteitemclicklistener, int position)
	{
		outer = deleteitemclicklistener;
		this.position = position;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i)
	{
		Log.e("Delete", (new StringBuilder("delete:")).append(position).toString());
		// Removes by index from the static list, so the position must still match the list order
		// shown in the dialog.
		CallEasyActivityDeletePage.contacts.remove(position);
		// Saving comes before the refresh, so the stored list already matches the list shown
		// again.
		CallEasyActivityDeletePage.saveContacts();
		outer.page.updateList();
		// All items are deleted. Close the page.
		if (CallEasyActivityDeletePage.contacts.isEmpty()) {
			outer.page.finish();
		}
	}

	final DeleteItemClickListener outer;
	private final int position;
}
