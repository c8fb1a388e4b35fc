/*
 * Delete mode: binding routes grid taps to the delete click listener, reloads the contacts and
 * sets a DeleteAdapter that shows delete icons.
 */
package com.valvitix.call.state;

import com.valvitix.call.CallEasyActivity;

public final class DeleteState extends BaseState
{
	public DeleteState(final CallEasyActivity act)
	{
		this.activity = act;
		this.contacts = CallEasyActivity.contacts;
	}

	@Override
	public final void bindList()
	{
		activity.gridView.setOnItemClickListener(CallEasyActivity.deleteClickListener);
		CallEasyActivity.loadContacts();
		activity.contactAdapter = new DeleteAdapter(this, activity.getBaseContext(), contacts);

		// Skipped when there is no contact list, which leaves the adapter with what its
		// constructor received.
		if (contacts != null)
		{
			activity.contactAdapter.setContacts(this.contacts);
		}

		activity.gridView.setAdapter(activity.contactAdapter);
	}
	
	@Override
	public final String toString()
	{
		return "DeleteState";
	}
}
