/*
 * Dialog button handler that does nothing, so clicking the button only dismisses the dialog.
 */
package com.valvitix.call;

import android.content.DialogInterface;

final class CallEasyNoOpListener
    implements android.content.DialogInterface.OnClickListener
{
	CallEasyNoOpListener(CallEasyActivity calleasyactivity)
	{
		activity = calleasyactivity;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i)
	{
	}
	
	final CallEasyActivity activity;
}
