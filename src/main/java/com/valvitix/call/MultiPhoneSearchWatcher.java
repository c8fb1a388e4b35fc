/*
 * Filters the chooser's adapter each time the search text changes, leaving the before and after
 * callbacks empty.
 */
package com.valvitix.call;

import android.text.Editable;
import android.text.TextWatcher;

final class MultiPhoneSearchWatcher
    implements TextWatcher
{

	MultiPhoneSearchWatcher(MultiPhoneNumberChooseListActivity multiphonenumberchooselistactivity)
	{
		activity = multiphonenumberchooselistactivity;
	}

	@Override
	public final void afterTextChanged(Editable editable)
	{
	}

	@Override
	public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
	{
	}

	@Override
	public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
	{
		// The whole current text is passed each time, so deleting characters widens the results
		// again. Filter.filter applies the result asynchronously.
		activity.adapter.getFilter().filter(charsequence);
	}
	
	final MultiPhoneNumberChooseListActivity activity;
}
