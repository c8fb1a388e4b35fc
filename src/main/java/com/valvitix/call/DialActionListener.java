package com.valvitix.call;

import android.view.View;

/**
 * Hands over to CallEasyDial.placeCall, which places the call and closes the screen.
 */
final class DialActionListener
    implements android.view.View.OnClickListener
{

    DialActionListener(CallEasyDial calleasydial)
    {
    	dial = calleasydial;
    }

    @Override
    public final void onClick(View view)
    {
        CallEasyDial.placeCall(dial);
    }
	
	final CallEasyDial dial;
}
