/*
 * Builds the rows of the delete page's grid, so each contact shows the delete icon and hides the
 * edit icon. A row layout is inflated when no view is recycled: the list layout if
 * CallEasyActivity.isListView() is true, the grid layout otherwise. The row's child views are
 * cached in a DeleteViewHolder stored as the view tag. Recycled views reuse that holder and are
 * filled again with the current contact's data.
 */
package com.valvitix.call;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/*
 * Adapter for the delete list
 */
final class DeleteContactGridAdapter extends ContactArrayAdapter
{

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        // A fresh holder is made on each call but is replaced by the tagged one when a view is
        // recycled.
        DeleteViewHolder holder = new DeleteViewHolder(page);
        // Reads the contact before anything else, so i must be a valid index into contacts.
        CallEasyContact contact = (CallEasyContact)contacts.get(i);

        if (view == null)
        {
            if (!(contacts.isEmpty()))
            {
            	int gridview;
            	// A recycled view keeps the layout it was first inflated with, because the list or
            	// grid choice is only made at inflation.
            	if (CallEasyActivity.isListView()) {
            		gridview = R.layout.gridview_item_list;
            	}
            	else {
            		gridview = R.layout.gridview_item;
            	}
                view = LayoutInflater.from(page).inflate(gridview, null);
                holder.image = (ImageView)view.findViewById(R.id.imageview_gv_item);
                holder.deleteIcon = (ImageView)view.findViewById(R.id.imageView_delete);
                holder.editIcon = (ImageView)view.findViewById(R.id.imageView_edit);
                holder.nameText = (TextView)view.findViewById(R.id.textViewName_gv_item);
                holder.telText = (TextView)view.findViewById(R.id.textViewTel_gv_item);
                view.setTag(holder);
            }
        } else
        {
            // Recycled views must come from this adapter, since the tag is cast to
            // DeleteViewHolder.
            holder = (DeleteViewHolder)view.getTag();
        }
        
        // Every field is set on each call, so a recycled row never shows the previous contact's
        // data.
        holder.deleteIcon.setVisibility(View.VISIBLE);
        holder.editIcon.setVisibility(View.INVISIBLE);
        holder.nameText.setText(contact.getName());
        holder.nameText.setGravity(Gravity.CENTER_HORIZONTAL);
        holder.telText.setText(contact.getTel());
        holder.telText.setGravity(Gravity.CENTER_HORIZONTAL);
        holder.image.setImageBitmap(contact.getPhoto());
        holder.image.setBackgroundResource(0);
        holder.image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // Both limits come from the display height. With a height of 1200 px the image is at most
        // 400 px wide and 200 px high.
        holder.image.setMaxWidth(page.getWindowManager().getDefaultDisplay().getHeight() / 3);
        holder.image.setMaxHeight(page.getWindowManager().getDefaultDisplay().getHeight() / 6);
        holder.image.setAdjustViewBounds(true);
        
        return view;
    }

    DeleteContactGridAdapter(CallEasyActivityDeletePage callEasyActivityDeletePage, Context context, ArrayList arraylist)
    {
        super(context, arraylist);
    	page = callEasyActivityDeletePage;
    }
    
    final CallEasyActivityDeletePage page;
}
