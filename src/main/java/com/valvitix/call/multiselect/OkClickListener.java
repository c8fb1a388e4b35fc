/*
 * Saves each icon's checked state under "DefaultIcon" plus its list position and closes the
 * picker; CancelClickListener reads the same keys back.
 */
package com.valvitix.call.multiselect;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

final class OkClickListener implements View.OnClickListener 
{ 

	final GridPickDefaultIconsForContactsWithoutPhoto owner;

	OkClickListener(GridPickDefaultIconsForContactsWithoutPhoto activity)
	{

		this.owner = activity;

	} // End OkClickListener constructor
	///////////////////////////////////////////////////////////////////////////////////////////////////////////////


	@Override
	public final void onClick(View view)
	{

		SharedPreferences settings = owner.getSharedPreferences("DefaultIcon", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();

		for (int i=0; i<owner.items.size(); i++)
		{

			// The keys are positional, so reordering the list returned by Main.getIconItems()
			// would attach saved states to different icons.
			String varName = "DefaultIcon" + i;
			editor.putBoolean(varName,((IconChoice)owner.items.get(i)).isSelected());

		}

		// commit writes synchronously, so the values are stored before finish closes the screen.
		editor.commit();
		owner.finish();

	} // End onClick
	//////////////////////////////////////////////////////////////////////////////////////////////


} // End OkClickListener class
////////////////////////////////////////////////////////////////////////////////////////////////////
