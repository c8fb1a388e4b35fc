/*
 * Binds a list of ContactItem objects to checkbox rows and lets ContactFilter narrow them by name
 * or phone number. The items field holds what the list shows. ContactFilter copies the full list
 * into filteredItems on its first run and then replaces items with each result, so filteredItems
 * keeps the unfiltered set. Each row's checkbox is tagged with its ContactItem, and
 * RowCheckListener writes checkbox changes straight into that item.
 */
package com.valvitix.call.multiselect;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvitix.call.R;

import java.util.List;

public final class ContactSelectAdapter extends ArrayAdapter implements Filterable 
{
	
	private final Activity activity;
	/**
	 * These are the items currently shown. getCount, getItem and getView read this field instead
	 * of the list passed to the ArrayAdapter superclass, so filtered results take effect.
	 */
	List items;
	List filteredItems;


	public ContactSelectAdapter(Activity activity, List items)
	{

		super(activity, R.layout.row, items);
		this.activity = activity;
		this.items = items;

	}


	@Override
	public final int getCount()
	{

		return items.size();

	}


	@Override
	public final Filter getFilter()
	{

		// A fresh filter is made on each call, but the state lives in filteredItems, so every
		// filter instance searches the same unfiltered copy.
		Filter filter = new ContactFilter(this);
		return filter;

	}


	@Override
	public final Object getItem(int position)
	{

		return items.get(position);

	}


	@Override
	public final long getItemId(int position)
	{

		return position;

	}


	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{

		View view = convertView;
		RowHolder holder = null;

		if (view == null)
		{

			// No view to reuse so must inflate.
			LayoutInflater inflator = activity.getLayoutInflater();
			view = inflator.inflate(R.layout.row, null);

			// Must setup row holder and bind objects to layout row objects.
			holder = new RowHolder();
			holder.photo = (ImageView)view.findViewById(R.id.imageViewContactPhoto);
			holder.name = (TextView)view.findViewById(R.id.text_name);
			holder.type = (TextView)view.findViewById(R.id.text_type);
			holder.phone = (TextView)view.findViewById(R.id.text_phone);
			holder.checkBox = (CheckBox)view.findViewById(R.id.checkbox);
			holder.checkBox.setOnCheckedChangeListener(new RowCheckListener(this,holder));
			view.setTag(holder);
			holder.checkBox.setTag(items.get(position));

		}
		else
		{

			holder = (RowHolder)view.getTag();
			// A reused row keeps its RowCheckListener, so the tag is moved to the contact now
			// shown at this position.
			holder.checkBox.setTag(items.get(position));

		}

		holder = (RowHolder)view.getTag();
		Bitmap photo = ((ContactItem)items.get(position)).getBitmap();
		int photoId = ((ContactItem)items.get(position)).getResourceId();
		 
		// No photo, so use the default image resource.
		if (photo == null)
		{

			photo = BitmapFactory.decodeResource(activity.getResources(),photoId);

		}
		 		 
		holder.photo.setImageBitmap(photo);

		holder.name.setText(((ContactItem)items.get(position)).getName());
		holder.type.setText(((ContactItem)items.get(position)).getType());
		holder.phone.setText(((ContactItem)items.get(position)).getPhone());		 
		// This runs after the tag update because setChecked fires RowCheckListener. The listener
		// then writes the item's own state back to it instead of into the row's previous contact.
		holder.checkBox.setChecked(((ContactItem)items.get(position)).isSelected());

		return view;

	} // End getView
	//////////////////////////////////////////////////////////////////////////////////////////////////////


} // End ContactSelectAdapter class
//////////////////////////////////////////////////////////////////////////////////////////////////////////
