package com.valvitix.call.state;

import com.valvitix.call.CallEasyActivity;

/**
 * Mode where tapping a grid item calls the contact.
 */
public final class CallState extends BaseState
{
	public CallState(final CallEasyActivity act)
	{
		this.activity = act;
		this.contacts = CallEasyActivity.contacts;
	}

	@Override
	public final void bindList()
	{
		// The click listener is set before contacts are reloaded and the new adapter is attached.
		activity.gridView.setOnItemClickListener(CallEasyActivity.gridClickListener);
		CallEasyActivity.loadContacts();
		activity.contactAdapter = new CallAdapter(this, activity.getBaseContext(), contacts);
		activity.gridView.setAdapter(activity.contactAdapter);
	}
	
	@Override
	public final String toString()
	{
		return "CallState";
	}
}
