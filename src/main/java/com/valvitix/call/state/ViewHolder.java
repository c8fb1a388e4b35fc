/*
 * Holds a grid cell's name, number, photo and delete and edit icon views, kept as the cell's tag.
 */
package com.valvitix.call.state;

import android.widget.ImageView;
import android.widget.TextView;

public final class ViewHolder
{
	TextView nameText = null;
	TextView telText = null;
	ImageView imageView = null;
	ImageView deleteButton = null;
	ImageView editButton = null;
}
