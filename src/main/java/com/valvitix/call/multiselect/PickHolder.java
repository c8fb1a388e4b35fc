/*
 * Caches one grid cell's icon and checkbox views so reused cells skip findViewById.
 */
package com.valvitix.call.multiselect;

import android.widget.CheckBox;
import android.widget.ImageView;

final class PickHolder
{

	ImageView icon;
	CheckBox checkBox;

} // End PickHolder class
///////////////////////////////////////////////////////////////////////////////////////////////
