/*
 * Handles a tap on a contact in the grid. Depending on the ConfirmAllCallOut preference, it either
 * places the call at once or opens CallEasyDial with the contact so the user can confirm.
 */
package com.valvitix.call;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

public final class CallContactClickListener implements AdapterView.OnItemClickListener
{
	final CallEasyActivity activity;
	
	public CallContactClickListener(final CallEasyActivity act)
	{
		this.activity = act;
	}

	@Override
	public final void onItemClick(final AdapterView<?> parent, final View v, final int position, final long id)
	{
		// Defaults to true, so each call is confirmed unless the preference has been turned off.
		final boolean confirmAllCallOut = CallEasyActivity.prefs.getBoolean("ConfirmAllCallOut", true);
		final CallEasyContact contact = (CallEasyContact) CallEasyActivity.contacts.get(position);

		Main.setNeedsReload(false);

		if (confirmAllCallOut == false)
		{
			String tel = contact.getTel();

			// A contact without a number dials the emergency number
			if (tel.equals("")) tel = "112";

			// For example, a number 0123 becomes the URI tel:0123, which ACTION_CALL dials
			// straight away without showing a dialer screen.
			final String uri = "tel:" + tel;
			final Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(uri));
			activity.startActivity(intent);
		}
		else
		{
			final Intent intent = new Intent(activity.getBaseContext(), CallEasyDial.class);
			final Bundle bundle = new Bundle();

			bundle.putSerializable("CallEasyContact", contact);
			bundle.putBoolean("APPOrWIDGET", true);
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}
	}
}
