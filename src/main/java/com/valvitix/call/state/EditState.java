/*
 * Edit mode: binding routes grid taps to the edit click listener, reloads the contacts and
 * attaches an EditAdapter built over them.
 */
package com.valvitix.call.state;

import com.valvitix.call.CallEasyActivity;

public final class EditState extends BaseState
{
	public EditState(final CallEasyActivity act)
	{
		this.activity = act;
		this.contacts = CallEasyActivity.contacts;
	}

	@Override
	public final void bindList()
	{
		activity.gridView.setOnItemClickListener(CallEasyActivity.editClickListener);
		CallEasyActivity.loadContacts();
		activity.contactAdapter = new EditAdapter(this, activity.getBaseContext(), contacts);
		activity.gridView.setAdapter(activity.contactAdapter);
	}

	@Override
	public final String toString()
	{
		// This name drives BaseState.equals, so it must stay distinct from the other modes' names
		// for them to compare unequal.
		return "EditState";
	}
}
