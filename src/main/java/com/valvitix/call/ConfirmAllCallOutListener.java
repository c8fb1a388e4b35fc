/*
 * Stores the chosen list item as the ConfirmAllCallOut preference, which CallContactClickListener
 * reads before each call.
 */
package com.valvitix.call;

import android.content.DialogInterface;

final class ConfirmAllCallOutListener implements DialogInterface.OnClickListener
{
	final CallEasyActivity activity;
	
	ConfirmAllCallOutListener(final CallEasyActivity act)
	{
		this.activity = act;
	}

	@Override
	final public void onClick(final DialogInterface dialog, final int which)
	{
		// Item 0 gives false, so calls go out directly; any other index gives true.
		final boolean confirmAllCallOut = (which != 0);

		CallEasyActivity.prefs.edit().putBoolean("ConfirmAllCallOut", confirmAllCallOut).commit();

		dialog.dismiss();
	}
}
