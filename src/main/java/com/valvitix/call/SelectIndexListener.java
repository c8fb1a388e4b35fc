/*
 * Stores the chosen list index in CallEasyActivity.groupIndex, which the rename and delete group
 * dialogs later read to pick their group.
 */
package com.valvitix.call;

import android.content.DialogInterface;

final class SelectIndexListener implements DialogInterface.OnClickListener
{
	final CallEasyActivity activity;
	
	SelectIndexListener(final CallEasyActivity act)
	{
		this.activity = act;
	}

	@Override
	final public void onClick(final DialogInterface dialog, final int which)
	{
		CallEasyActivity.groupIndex = which;
	}
}
