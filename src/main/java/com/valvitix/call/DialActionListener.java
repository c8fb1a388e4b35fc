package com.valvitix.call;

import android.view.View;

/**
 * Hands over to CallEasyDial.confirmCall, which goes through its own confirmation before calling.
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
        CallEasyDial.confirmCall(dial);
    }
	
	final CallEasyDial dial;
}
