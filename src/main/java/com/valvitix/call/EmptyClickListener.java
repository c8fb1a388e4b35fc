/*
 * Dialog click handler that returns at once without touching the dialog or the activity.
 */
package com.valvitix.call;

import android.content.DialogInterface;

final class EmptyClickListener implements DialogInterface.OnClickListener
{
	final CallEasyActivity activity;

	EmptyClickListener(final CallEasyActivity act)
	{
		this.activity = act;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which)
	{
		return;
	}
}
