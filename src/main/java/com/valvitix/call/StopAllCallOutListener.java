/*
 * Saves the chosen list item as the StopAllCallOut preference and closes the dialog: item 0 stores
 * false and any other item stores true.
 */
package com.valvitix.call;

import android.content.DialogInterface;

final class StopAllCallOutListener implements DialogInterface.OnClickListener
{
	final CallEasyActivity activity;
	
	StopAllCallOutListener(final CallEasyActivity act)
	{
		this.activity = act;
	}

	@Override
	final public void onClick(final DialogInterface dialog, final int which)
	{
		final boolean stopAllCallOut = (which != 0);

		CallEasyActivity.prefs.edit().putBoolean("StopAllCallOut", stopAllCallOut).commit();

		dialog.dismiss();
	}
}
