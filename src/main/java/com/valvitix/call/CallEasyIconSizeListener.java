package com.valvitix.call;

import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Applies icon size only for user-driven changes.
 */
final class CallEasyIconSizeListener
    implements android.widget.SeekBar.OnSeekBarChangeListener
{

	CallEasyIconSizeListener(CallEasyActivity calleasyactivity)
	{
		activity = calleasyactivity;
	}

	@Override
	public final void onProgressChanged(SeekBar seekbar, int i, boolean flag)
	{
		if (flag)
		{
			TextView textview = activity.iconSizeText;
			// Shows a 1-based size: progress 0 is shown as 1.
			String s = Integer.toString(i + 1);
			textview.setText(s);
			activity.setIconSize(i);
			// Columns are recomputed before the rebind so the new size takes effect.
			activity.updateColumns();
			activity.currentMode.bindList();
		}
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekbar)
	{
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekbar)
	{
	}

	final CallEasyActivity activity;
}
