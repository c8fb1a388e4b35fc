/*
 * Returns the tapped phone number and its type to the caller as the result and closes the
 * selection list.
 */
package com.valvitix.call;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class PhoneSelectItemListener
    implements android.widget.AdapterView.OnItemClickListener
{
	PhoneSelectItemListener(MultiPhoneSelectList multiphoneselectlist)
	{
		list = multiphoneselectlist;
	}

	@Override
	public final void onItemClick(AdapterView adapterview, View view, int position, long id)
	{
		Intent intent = new Intent();
		// The position indexes the parallel arrays phoneNumbers and phoneTypes, which must share
		// the list's order and length.
		intent.putExtra("SELECTED_PHONE", list.phoneNumbers[position]);
		intent.putExtra("SELECTED_TYPE", list.phoneTypes[position]);
		list.setResult(Activity.RESULT_OK, intent);
		list.finish();
	}

	final MultiPhoneSelectList list;
}
