/*
 * Holds a delete-page row's name, number, photo and two icon views, found once when the row is
 * inflated, together with the page that owns them.
 */
package com.valvitix.call;

import android.widget.ImageView;
import android.widget.TextView;

/*
/* View holder value object class for delete list
 */
public final class DeleteViewHolder {
    TextView nameText;
    TextView telText;
    ImageView image;
	ImageView deleteIcon;
	ImageView editIcon;
    public DeleteViewHolder(CallEasyActivityDeletePage callEasyActivityDeletePage)
    {
        page = callEasyActivityDeletePage;    
    }
    final CallEasyActivityDeletePage page;
}
