/*
 * Caches the photo, name, type, phone and checkbox views of one contact row, filled once when
 * ContactSelectAdapter inflates it.
 */
package com.valvitix.call.multiselect;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

final class RowHolder
{

protected ImageView photo;
protected TextView name;
protected TextView type;
protected TextView phone;
protected CheckBox checkBox;

} // End RowHolder class
////////////////////////////////////////////////////////////////////////////////////////////////
