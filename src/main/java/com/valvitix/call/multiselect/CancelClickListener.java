/*
 * Cancels the icon picker: each shared IconChoice gets back the checked state last saved in the
 * "DefaultIcon" preferences, so checkbox changes made since OkClickListener last saved are undone,
 * and the screen is closed.
 */
package com.valvitix.call.multiselect;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

final class CancelClickListener implements View.OnClickListener 
{ 

	final GridPickDefaultIconsForContactsWithoutPhoto owner;

	CancelClickListener(GridPickDefaultIconsForContactsWithoutPhoto activity)
	{

		this.owner = activity;

	} // End CancelClickListener constructor
	////////////////////////////////////////////////////////////////////////////////////////////////////////////////


	@Override
	public final void onClick(View view)
	{

		// This is the same file and key scheme that OkClickListener writes. owner.items is filled
		// by the PickGridAdapter constructor during onCreate, before any click can arrive.
		SharedPreferences settings = owner.getSharedPreferences("DefaultIcon", Context.MODE_PRIVATE);
		boolean isSelected = false;

		// Restore the saved selection for all objects.
		for (int i=0; i<owner.items.size(); i++)
		{

			String varName = "DefaultIcon"+i;
			isSelected = settings.getBoolean(varName,false);
			((IconChoice)owner.items.get(i)).setSelected(isSelected);
			owner.finish();

		} // end for loop

	} // End onClick
	//////////////////////////////////////////////////////////////////////////////////////////////


} // End CancelClickListener class
////////////////////////////////////////////////////////////////////////////////////////////////////
