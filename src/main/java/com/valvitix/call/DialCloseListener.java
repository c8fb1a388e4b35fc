/*
 * Closes the dial screen when the close button is clicked, with no other action.
 */
package com.valvitix.call;

import android.view.View;

final class DialCloseListener
    implements android.view.View.OnClickListener
{

	DialCloseListener(CallEasyDial calleasydial)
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
