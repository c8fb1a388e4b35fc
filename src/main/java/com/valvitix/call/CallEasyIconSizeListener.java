/*
 * Reacts to the icon-size seek bar by updating the size label and icon size, then recomputing
 * columns and rebinding the current list.
 */
package com.valvitix.call;

import android.widget.SeekBar;

final class CallEasyIconSizeListener
    implements android.widget.SeekBar.OnSeekBarChangeListener
{

	CallEasyIconSizeListener(CallEasyActivity calleasyactivity)
	{
		activity = calleasyactivity;
	}

	@Override
	public final void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser)
	{
		// Changes made in code through setProgress are ignored, so only user drags change the
		// size.
		if (fromUser)
		{
			// Progress is zero-based while the label is one-based, so progress 4 shows "5".
			activity.iconSizeText.setText(Integer.toString(progress + 1));
			activity.setIconSize(progress);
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
