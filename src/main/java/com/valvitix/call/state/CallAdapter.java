/*
 * Adapter for the normal calling mode. It builds each grid cell from the contact at that position,
 * hides the delete and edit icons, and shows the name and number only when
 * CallEasyActivity.nameVisible is set. A cell layout is inflated once and its child views are
 * cached in a ViewHolder tag, so recycled cells skip the view lookups.
 */
package com.valvitix.call.state;

import android.content.Context;
import android.graphics.Bitmap;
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

final class CallAdapter extends ContactArrayAdapter
{
	final CallState state;

	CallAdapter(final CallState st, final Context context, final ArrayList<CallEasyContact> contacts)
	{
		super(context, contacts);
		this.state = st;
	}

	@Override
	public final View getView(final int position, View convertView, final ViewGroup parent)
	{
		// A fresh holder is kept only for newly inflated cells; a recycled cell replaces it with
		// the holder stored in its tag.
		ViewHolder holder = new ViewHolder();
		final CallEasyContact contact = (CallEasyContact) state.contacts.get(position);
		int layout;

		if (convertView == null)
		{
			if (state.contacts.isEmpty() == false)
			{
				// The list or grid layout is picked only when a cell is inflated, so recycled
				// cells keep the layout they were made with.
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

		holder.deleteButton.setVisibility(View.INVISIBLE);
		holder.editButton.setVisibility(View.INVISIBLE);

		if (CallEasyActivity.nameVisible)
		{
			holder.nameText.setVisibility(View.VISIBLE);
			holder.telText.setVisibility(View.VISIBLE);
			holder.nameText.setText(contact.getName());
			holder.telText.setText(contact.getTel());
			holder.nameText.setTextSize(CallEasyActivity.getTextSize());
			holder.telText.setTextSize(CallEasyActivity.getTextSize());
		}
		else
		{
			holder.nameText.setVisibility(View.GONE);
			holder.telText.setVisibility(View.GONE);
		}

		final int iconSize = CallEasyActivity.getIconSize();
		Bitmap bitmap;

		if (contact.getPhoto() != null)
		{
			// Scales the photo to a square of the icon size, so its aspect ratio is not kept; for
			// example, a 200x150 photo with size 96 becomes 96x96.
			bitmap = Bitmap.createScaledBitmap(contact.getPhoto(), iconSize, iconSize, true);
			holder.imageView.setImageBitmap(bitmap);
		}

		return convertView;
	}
}
