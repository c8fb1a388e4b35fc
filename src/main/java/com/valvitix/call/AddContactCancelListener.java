/*
 * Closes the add-contact screen when its cancel button is clicked, without setting any result
 * first.
 */
package com.valvitix.call;

import android.view.View;

final class AddContactCancelListener
    implements android.view.View.OnClickListener
{
	AddContactCancelListener(ConfigCallEasyActivityPage_AddContact configcalleasyactivitypage_addcontact)
	{
		contact = configcalleasyactivitypage_addcontact;
	}

	@Override
	public final void onClick(View view)
	{
		contact.finish();
	}

	final ConfigCallEasyActivityPage_AddContact contact;
}
