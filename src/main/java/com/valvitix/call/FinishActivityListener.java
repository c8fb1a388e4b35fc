/*
 * Dialog button handler that finishes the activity it was built with, which closes that screen
 * when the button is pressed.
 */
package com.valvitix.call;

import android.content.DialogInterface;

final class FinishActivityListener implements DialogInterface.OnClickListener
{
	final CallEasyActivity activity;

	FinishActivityListener(final CallEasyActivity act)
	{
		this.activity = act;
	}

	@Override
	final public void onClick(final DialogInterface dialog, final int which)
	{
		activity.finish();
	}
}
