/*
 * Opens the icon-source dialog of the edit-contact screen, building a new dialog from the shared
 * builder on each click.
 */
package com.valvitix.call;

import android.view.View;

final class EditContactMenuListener
    implements android.view.View.OnClickListener
{
	EditContactMenuListener(ConfigCallEasyActivityPage_EditContact configcalleasyactivitypage_editcontact)
	{
		contact = configcalleasyactivitypage_editcontact;
	}
	@Override
	public final void onClick(View view)
	{
		contact.iconSourceDialog.create().show();
	}

	final ConfigCallEasyActivityPage_EditContact contact;
}
