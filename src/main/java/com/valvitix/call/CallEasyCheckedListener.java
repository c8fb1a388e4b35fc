/*
 * Toggles the static name-visibility setting, then recomputes columns and rebinds the current
 * mode's list so the grid reflects the switch.
 */
package com.valvitix.call;

import android.widget.CompoundButton;

final class CallEasyCheckedListener
    implements android.widget.CompoundButton.OnCheckedChangeListener
{
	CallEasyCheckedListener(CallEasyActivity calleasyactivity)
	{
		activity = calleasyactivity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton compoundbutton, boolean isChecked)
	{
		// The static flag is set first so that updateColumns and bindList both read the new value.
		CallEasyActivity.setNameVisible(isChecked);
		activity.updateColumns();
		activity.currentMode.bindList();
	}

	final CallEasyActivity activity;
}
