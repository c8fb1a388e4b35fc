/*
 * Supplies GridIcon's grid with one ImageView per entry of Main.getIconItems(), sized from the
 * activity's cellSize field.
 */
package com.valvitix.call.multiselect;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.valvitix.call.Main;

public final class IconGridAdapter extends BaseAdapter
{
	
	final GridIcon owner;
	

	public IconGridAdapter(GridIcon gridIcon, Context context)
	{
		super();
		this.owner = gridIcon;
		// Stores the context on the activity. getView reads owner.context to create tiles, so this
		// constructor must run first.
		owner.context = context;
	}
	
	
	@Override
	public final int getCount()
	{
		return Main.getIconItems().size();
	}

	@Override
	public final Object getItem(int position)
	{
		// Returns the position itself, not the IconChoice; IconClickListener looks the item up in
		// Main.getIconItems() instead.
		return position;
	}

	
	@Override
	public final long getItemId(int position)
	{
		return position;
	}

	
	@Override
	public final View getView(int i, View convertView, ViewGroup parent)
	{
		final ImageView imageView;
		
		if(convertView == null)
		{
			
			imageView = new ImageView(owner.context);
			// Tiles are squares of cellSize/4 pixels. The size is set only when a view is created,
			// so reused tiles keep their earlier size.
			imageView.setLayoutParams(new AbsListView.LayoutParams(owner.cellSize/4,owner.cellSize/4));
			imageView.setAdjustViewBounds(false);
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			imageView.setPadding(8,8,8,8);
			
		}
		else
		{
			
			imageView = (ImageView)convertView;
			
		}
		
		imageView.setImageResource(((IconChoice)(Main.getIconItems().get(i))).getIconResId());
		return imageView;
		
	}
	
	
} // End IconGridAdapter class
////////////////////////////////////////////////////////////////////////////////////////////////
