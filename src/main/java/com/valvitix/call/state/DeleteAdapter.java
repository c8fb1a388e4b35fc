/*
 * Adapter for the delete mode. Each cell shows the contact's photo, name and number centred, with
 * the delete icon visible and the edit icon hidden. New cells are inflated in list or grid layout,
 * and later calls reuse their cached ViewHolder.
 */
package com.valvitix.call.state;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvitix.call.CallEasyActivity;
import com.valvitix.call.CallEasyContact;
import com.valvitix.call.ContactArrayAdapter;
import com.valvitix.call.R;

import java.util.ArrayList;

final class DeleteAdapter extends ContactArrayAdapter
{
	final DeleteState state;
	
	DeleteAdapter(final DeleteState st, final Context context, final ArrayList<CallEasyContact> contacts)
	{
		super(context, contacts);
		this.state = st;
	}

	@Override
	public final View getView(final int position, View convertView, final ViewGroup parent)
	{
		// Replaced by the tagged holder when a cell is recycled, so the view lookups run only on
		// inflation.
		ViewHolder holder = new ViewHolder();
		final CallEasyContact contact = (CallEasyContact) state.contacts.get(position);
		int layout;

		if (convertView == null)
		{
			if (state.contacts.isEmpty() == false)
			{
				if (CallEasyActivity.isListView()) layout = R.layout.gridview_item_list;
				else layout = R.layout.gridview_item;

				convertView = LayoutInflater.from(parent.getContext()).inflate(layout, null);
				holder.imageView = (ImageView) convertView.findViewById(R.id.imageview_gv_item);
				holder.deleteButton = (ImageView) convertView.findViewById(R.id.imageView_delete);
				holder.editButton = (ImageView) convertView.findViewById(R.id.imageView_edit);
				holder.nameText = (TextView) convertView.findViewById(R.id.textViewName_gv_item);
				holder.telText = (TextView) convertView.findViewById(R.id.textViewTel_gv_item);
				convertView.setTag(holder);
			}
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}

		holder.deleteButton.setVisibility(View.VISIBLE);
		holder.editButton.setVisibility(View.INVISIBLE);
		// The name and number are set whatever nameVisible holds, unlike in the calling mode.
		holder.nameText.setText(contact.getName());
		holder.nameText.setGravity(Gravity.CENTER_HORIZONTAL);
		holder.telText.setText(contact.getTel());
		holder.telText.setGravity(Gravity.CENTER_HORIZONTAL);
		// The photo is set unscaled: CENTER_INSIDE shrinks it to fit the view while keeping its
		// proportions, and the background resource is cleared.
		holder.imageView.setImageBitmap(contact.getPhoto());
		holder.imageView.setBackgroundResource(0);
		holder.imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

		return convertView;
	}
}
