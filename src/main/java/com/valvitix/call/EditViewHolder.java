/*
 * Caches a row's name, number, photo and two icon views for the edit-page grid, together with the
 * page that owns them.
 */
package com.valvitix.call;

import android.widget.ImageView;
import android.widget.TextView;

public final class EditViewHolder {
    TextView nameText;
    TextView telText;
    ImageView image;
	ImageView deleteIcon;
	ImageView editIcon;
    public EditViewHolder(CallEasyActivityEditPage callEasyActivityEditPage)
    {
        page = callEasyActivityEditPage;    
    }
    final CallEasyActivityEditPage page;
}
