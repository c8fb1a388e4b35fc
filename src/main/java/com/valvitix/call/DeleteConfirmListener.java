/*
 * Handles the confirm button of the delete dialog. It removes the contact at the position fixed
 * when the dialog was built, saves and reloads the shared static contact list, and then refreshes
 * the adapter and the current mode's binding.
 */
package com.valvitix.call;

import android.content.DialogInterface;

final class DeleteConfirmListener 
	implements android.content.DialogInterface.OnClickListener 
{
	final DeleteContactClickListener parent;
	private final int position;

	DeleteConfirmListener(DeleteContactClickListener parent, int position) {
		this.parent = parent;
		this.position = position;
	}

	@Override
	public final void onClick(DialogInterface dialog, int i) {
		CallEasyActivity.contacts.remove(position);
		CallEasyActivity.saveContacts();
		CallEasyActivity.loadContacts();
		parent.activity.contactAdapter.notifyDataSetChanged();
		parent.activity.currentMode.bindList();

		// The empty state is refreshed only when this removal emptied the list.
		if (CallEasyActivity.contacts.isEmpty())
			parent.activity.refreshEmptyState();
	}
}
