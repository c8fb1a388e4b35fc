/*
 * Cancels its dialog when the button is pressed, closing it the same way a cancel from the back
 * key would.
 */
package com.valvitix.call;

import android.content.DialogInterface;

final class CancelListener implements DialogInterface.OnClickListener
{
	final CallEasyActivity activity;

	CancelListener(final CallEasyActivity act)
	{
		this.activity = act;
	}

	@Override
	final public void onClick(final DialogInterface dialog, final int which)
	{
		dialog.cancel();
	}
}
