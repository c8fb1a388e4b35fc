/*
 * Builds the rows of the edit page's grid, so each contact shows the edit icon and hides the
 * delete icon. When no view is recycled, a row is inflated from the list layout or the grid
 * layout, as CallEasyActivity.isListView() chooses at that moment. Its child views are cached in
 * an EditViewHolder kept as the view tag. Recycled rows take their holder from the tag and are
 * filled again from the contact at position i.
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

final class EditContactGridAdapter extends ContactArrayAdapter
{

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        // This holder is thrown away when a recycled view already carries one.
        EditViewHolder holder = new EditViewHolder(page);
        // Position i must index contacts, which is read before the view is checked.
        CallEasyContact contact = (CallEasyContact)contacts.get(i);

        if (view == null)
        {
            if (!(contacts.isEmpty()))
            {
                int gridview;
            	if (CallEasyActivity.isListView()) {
            		gridview = R.layout.gridview_item_list;
            	}
            	else {
            		// The layout is chosen only at inflation, so recycled rows keep their earlier
            		// list or grid layout.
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
            holder = (EditViewHolder)view.getTag();
        }
        
        // All fields are written on every call, so stale values from a recycled row are
        // overwritten.
        holder.deleteIcon.setVisibility(View.INVISIBLE);
        holder.editIcon.setVisibility(View.VISIBLE);
        holder.nameText.setText(contact.getName());
        holder.nameText.setGravity(Gravity.CENTER_HORIZONTAL);
        holder.telText.setText(contact.getTel());
        holder.telText.setGravity(Gravity.CENTER_HORIZONTAL);
        holder.image.setImageBitmap(contact.getPhoto());
        holder.image.setBackgroundResource(0);
        holder.image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // The limits are a third and a sixth of the display height. For a height of 900 px that
        // gives at most 300 px wide and 150 px high.
        holder.image.setMaxWidth(page.getWindowManager().getDefaultDisplay().getHeight() / 3);
        holder.image.setMaxHeight(page.getWindowManager().getDefaultDisplay().getHeight() / 6);
        holder.image.setAdjustViewBounds(true);
        
        return view;
    }

    EditContactGridAdapter(CallEasyActivityEditPage callEasyActivityEditPage, Context context, ArrayList arraylist)
    {
        super(context, arraylist);
    	page = callEasyActivityEditPage;
    }
    
    final CallEasyActivityEditPage page; 
}
