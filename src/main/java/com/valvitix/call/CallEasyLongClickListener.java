/*
 * Starts a drag on the activity's grid for the long-pressed position, after logging the position
 * and the row id.
 */
package com.valvitix.call;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

final class CallEasyLongClickListener 
	implements
		android.widget.AdapterView.OnItemLongClickListener {

	final CallEasyActivity activity;

	CallEasyLongClickListener(CallEasyActivity callEasyActivity) {
		activity = callEasyActivity;
	}

	@Override
	public final boolean onItemLongClick(AdapterView adapterView, View view,
			int position, long l) {
		Log.i("CallEasyActivity", "onLongClick" + position + " " + l);
		activity.gridView.startDrag(position);
		// Returning false reports the long press as not consumed.
		return false;
	}
}
