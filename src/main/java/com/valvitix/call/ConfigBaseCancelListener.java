/*
 * Finishes the base configuration screen when its cancel button is clicked, without setting a
 * result here.
 */
package com.valvitix.call;

import android.view.View;

final class ConfigBaseCancelListener
    implements android.view.View.OnClickListener
{
	ConfigBaseCancelListener(ConfigCallEasyBase configcalleasybase)
	{
		base = configcalleasybase;
	}
	@Override
	public final void onClick(View view)
	{
		base.finish();
	}

	final ConfigCallEasyBase base;
}
