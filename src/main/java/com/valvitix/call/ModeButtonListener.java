/*
 * Switches the contact grid to type 1, updates the column count, then rebinds the current mode's
 * list so the items are built again under the new setting.
 */
package com.valvitix.call;

import android.view.View;

final class ModeButtonListener implements View.OnClickListener
{
	final CallEasyActivity activity;
	
	ModeButtonListener(final CallEasyActivity act)
	{
		this.activity = act;
	}

	@Override
	public final void onClick(final View view)
	{
		CallEasyActivity.setGridType(1);
		activity.updateColumns();

		activity.currentMode.bindList();
	}
}
