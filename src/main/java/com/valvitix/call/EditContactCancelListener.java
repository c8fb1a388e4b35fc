/*
 * Closes the edit-contact screen when cancel is clicked, setting no result, so nothing is saved.
 */
package com.valvitix.call;

import android.view.View;

final class EditContactCancelListener
    implements android.view.View.OnClickListener
{

	EditContactCancelListener(ConfigCallEasyActivityPage_EditContact configcalleasyactivitypage_editcontact)
	{
		contact = configcalleasyactivitypage_editcontact;
	}

	@Override
	public final void onClick(View view)
	{
		contact.finish();
	}

	final ConfigCallEasyActivityPage_EditContact contact;
}
