/*
 * Drives the text-size seek bar: it updates the size label, stores the size as a static setting,
 * and refreshes the grid layout and list.
 */
package com.valvitix.call;

import android.widget.SeekBar;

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
	public final void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser)
	{
		if (fromUser)
		{
			// The label adds one to the zero-based progress, so progress 0 shows "1" and progress
			// 9 shows "10".
			activity.textSizeText.setText(Integer.toString(progress + 1));
			CallEasyActivity.setTextSize(progress);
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
