/*
 * Feeds the default-icon picker grid, drawing each cell from the activity's items list with an
 * icon and a checkbox. Its constructor fills the activity's context and items fields, which
 * getView and the OK and Cancel listeners depend on. Cells are reused through PickHolder, and each
 * checkbox is tagged with its IconChoice so PickCheckListener can record changes.
 */
package com.valvitix.call.multiselect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.valvitix.call.Main;
import com.valvitix.call.R;

final class PickGridAdapter extends BaseAdapter
{

	final GridPickDefaultIconsForContactsWithoutPhoto owner;

	public PickGridAdapter(GridPickDefaultIconsForContactsWithoutPhoto activity,Context context)
	{

		super();

		this.owner = activity;
		owner.context = context;
		// From here on, the activity, the grid and the button listeners all index this same list.
		owner.items = Main.getIconItems();

	} // End PickGridAdapter constructor
	///////////////////////////////////////////////////////////////////////////////////////////////////


	@Override
	public final int getCount()
	{

		return owner.items.size();

	}


	@Override
	public final Object getItem(int position)
	{

		// Returns the position rather than the IconChoice.
		return position;

	}


	@Override
	public final long getItemId(int position)
	{

		return position;

	}


	@Override
	public final View getView(int i,View convertView, ViewGroup parent)
	{

		View view = convertView;
		PickHolder holder = null;

		if (view == null)
		{

			// No view to reuse so must inflate.
			holder = new PickHolder();
			view = LayoutInflater.from(owner.context).inflate(R.layout.grid_view_pick_icon_checkbox_item,null);

			// Must setup row holder and bind objects to layout row objects.
			holder.icon = (ImageView)view.findViewById(R.id.imageView_pick_icon);
			holder.icon.setImageResource(((IconChoice)owner.items.get(i)).getIconResId());
			holder.checkBox = (CheckBox)view.findViewById(R.id.checkBox_pick_icon);
			holder.checkBox.setOnCheckedChangeListener(new PickCheckListener(this,holder));
			view.setTag(holder);
			holder.checkBox.setTag(owner.items.get(i));

		}
		else
		{

			holder = (PickHolder)view.getTag();
			// A reused cell keeps its PickCheckListener. The tag is moved to this position's icon
			// before setChecked below fires that listener, so the icon's own state is written back
			// to it rather than into the cell's previous icon.
			holder.checkBox.setTag(owner.items.get(i));

		}

		((PickHolder)view.getTag()).icon.setImageResource(((IconChoice)owner.items.get(i)).getIconResId());
		((PickHolder)view.getTag()).checkBox.setChecked(((IconChoice)owner.items.get(i)).isSelected());

		return view;

	} // End getView
	////////////////////////////////////////////////////////////////////////////////////////////////////


} // End PickGridAdapter class
//////////////////////////////////////////////////////////////////////////////////////////////////////
