/*
 * Leaves the embedded call screen by hiding its adjust panel and restarting Main through the
 * hosting parent activity.
 */
package com.valvitix.call;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class CallEasyBackListener
    implements android.view.View.OnClickListener
{
	CallEasyBackListener(CallEasyActivity calleasyactivity)
	{
		activity = calleasyactivity;
	}

	@Override
	public final void onClick(View view)
	{
		activity.adjustLayout.setVisibility(View.INVISIBLE);
		// Relies on the activity being embedded in a parent, because the new screen is started and
		// finished through that parent.
		Activity parent = activity.getParent();
		Intent intent = new Intent(parent, com.valvitix.call.Main.class);
		parent.startActivity(intent);
		parent.finish();
	}
	
	final CallEasyActivity activity;
}
