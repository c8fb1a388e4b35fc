/*
 * Copies a grid checkbox's state into the IconChoice stored in that checkbox's tag.
 */
package com.valvitix.call.multiselect;

import android.widget.CompoundButton;

final class PickCheckListener implements CompoundButton.OnCheckedChangeListener 
{ 

	final PickGridAdapter owner;
	/**
	 * The holder's checkbox tag is read again on every change, so after PickGridAdapter retags a
	 * reused cell, the update goes to the icon now shown there.
	 */
	private final PickHolder holder;

	PickCheckListener(PickGridAdapter adapter, final PickHolder holder)
	{

		this.owner = adapter;
		this.holder = holder;

	} // End PickCheckListener constructor
	//////////////////////////////////////////////////////////////////////////////////////////////////////////////


	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{

		((IconChoice)PickCheckListener.this.holder.checkBox.getTag()).setSelected(buttonView.isChecked());

	} // End onCheckedChanged()
	//////////////////////////////////////////////////////////////////////////////////////////


} // End PickCheckListener class
////////////////////////////////////////////////////////////////////////////////////////////////////
