/*
 * Closes the dial screen when the back button is clicked, with no further action.
 */
package com.valvitix.call;

import android.view.View;

final class DialBackListener
    implements android.view.View.OnClickListener
{

	DialBackListener(CallEasyDial calleasydial)
	{
		dial = calleasydial;
	}

	@Override
	public final void onClick(View view)
	{
		dial.finish();
	}

	final CallEasyDial dial;
}
