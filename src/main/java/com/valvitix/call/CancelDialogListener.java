/*
 * Dialog button handler that cancels the dialog it is attached to, which also fires any cancel
 * listener set on that dialog.
 */
package com.valvitix.call;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener
{
	final CallEasyActivity activity;

	CancelDialogListener(final CallEasyActivity act)
	{
		this.activity = act;
	}

	@Override
	final public void onClick(final DialogInterface dialog, final int which)
	{
		dialog.cancel();
	}
}
