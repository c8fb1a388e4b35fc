/*
 * Pairs a drawable resource id with a mutable selected flag for one icon in the picker grids.
 */
package com.valvitix.call.multiselect;

public final class IconChoice
{
	
	/**
	 * Fixed at construction; IconClickListener returns it and both grid adapters draw it.
	 */
	private int iconResId;
	/**
	 * Changed by the checkbox listeners and by CancelClickListener; OkClickListener saves it by
	 * list position.
	 */
	private boolean selected;
	
	public IconChoice(int iconResId, boolean selected)
	{
		
		this.iconResId = iconResId;
		this.selected = selected;
		
	} // End IconChoice constructor
	/////////////////////////////////////////////////////////////////////////////////////////////
	

	public final void setSelected(boolean selected)
	{
		
		this.selected = selected;
		
	} // End setSelected method
	///////////////////////////////////////////////////////////////////////////////////////////
	
	
	public final boolean isSelected()
	{
		
		return this.selected;
		
	} // End isSelected method
	//////////////////////////////////////////////////////////////////////////////////////////
	
	
	public final int getIconResId()
	{
		
		return this.iconResId;
		
	} // End getIconResId method
	/////////////////////////////////////////////////////////////////////////////////////////
	

} // End IconChoice class
////////////////////////////////////////////////////////////////////////////////////////////
