/*
 * Receives taps on picker grid cells but does nothing with them, so selections change only through
 * each cell's checkbox and PickCheckListener.
 */
package com.valvitix.call.multiselect;

import android.view.View;
import android.widget.AdapterView;

final class PickItemClickListener implements AdapterView.OnItemClickListener 
{ 
	
	/**
	 * Kept from the constructor; the empty onItemClick does not read it.
	 */
	final GridPickDefaultIconsForContactsWithoutPhoto owner;

	PickItemClickListener(GridPickDefaultIconsForContactsWithoutPhoto activity)
	{
		
		this.owner = activity;
		
	} // End PickItemClickListener constructor
	/////////////////////////////////////////////////////////////////////////////////////////////////////


	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int i, long id)
	{	

	} // End onItemClick method
	/////////////////////////////////////////////////////////////////////////////////////////////////////


} // End PickItemClickListener class
/////////////////////////////////////////////////////////////////////////////////////////////////////////
