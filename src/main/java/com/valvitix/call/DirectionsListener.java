/*
 * Dialog button handler that starts the About activity from the held CallEasyActivity, whichever
 * button is pressed.
 */
package com.valvitix.call;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Opens the About page with the user manual.
 */
final class DirectionsListener implements DialogInterface.OnClickListener
{
	final CallEasyActivity activity;

	DirectionsListener(final CallEasyActivity act)
	{
		this.activity = act;
	}

	@Override
	final public void onClick(final DialogInterface dialog, final int which)
	{
		activity.startActivity(new Intent(activity, About.class));
	}
}
