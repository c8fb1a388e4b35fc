package com.valvitix.call.multiselect;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valvitix.call.Main;

/**
 * Returns the tapped icon's resource id in the "id" extra and closes the grid.
 */
final class IconClickListener implements AdapterView.OnItemClickListener
{

	final GridIcon owner;

	IconClickListener(GridIcon gridIcon)
	{

		this.owner = gridIcon;

	} // End IconClickListener constructor
	///////////////////////////////////////////////////////////////////////////////////////////////


	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
	{

		Intent returnIntent = new Intent();
		// The position indexes Main.getIconItems(), the same list the grid adapter draws from, so
		// both must stay in the same order.
		returnIntent.putExtra("id", ((IconChoice)(Main.getIconItems().get(position))).getIconResId());
		owner.setResult(Activity.RESULT_OK, returnIntent);
		owner.finish();

	} // end onItemClick method
	//////////////////////////////////////////////////////////////////////////////////////////////////////

} // End IconClickListener class
////////////////////////////////////////////////////////////////////////////////////////////////////////
