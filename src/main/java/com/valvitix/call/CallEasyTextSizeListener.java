package com.valvitix.call;

import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Applies text size only for user changes.
 */
final class CallEasyTextSizeListener
    implements android.widget.SeekBar.OnSeekBarChangeListener
{
	CallEasyTextSizeListener(CallEasyActivity calleasyactivity)
	{
		activity = calleasyactivity;
	}

	@Override
	public final void onProgressChanged(SeekBar seekbar, int i, boolean flag)
	{
		if (flag)
		{
			TextView textview = activity.textSizeText;
			// The label is 1-based while the stored size stays 0-based.
			String s = Integer.toString(i + 1);
			textview.setText(s);
			CallEasyActivity.setTextSize(i);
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
