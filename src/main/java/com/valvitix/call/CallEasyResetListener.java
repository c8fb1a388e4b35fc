/*
 * Resets the static grid type to 0 and redraws by recomputing columns and rebinding the current
 * mode's list.
 */
package com.valvitix.call;

import android.view.View;

final class CallEasyResetListener
    implements android.view.View.OnClickListener
{
	CallEasyResetListener(CallEasyActivity calleasyactivity)
	{
		activity = calleasyactivity;
	}

	@Override
	public final void onClick(View view)
	{
		CallEasyActivity.setGridType(0);
		activity.updateColumns();
		activity.currentMode.bindList();
	}

	final CallEasyActivity activity;
}
