/*
 * Closes the multi-number chooser without setting a result when its close button is clicked.
 */
package com.valvitix.call;

import android.view.View;

final class MultiPhoneCloseListener
    implements android.view.View.OnClickListener
{

	MultiPhoneCloseListener(MultiPhoneNumberChooseListActivity multiphonenumberchooselistactivity)
	{
		activity = multiphonenumberchooselistactivity;
	}

	@Override
	public final void onClick(View view)
	{
		activity.finish();
	}
	
	final MultiPhoneNumberChooseListActivity activity;
}
