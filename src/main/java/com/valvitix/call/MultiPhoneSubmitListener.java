/*
 * Collects the chosen items in the multi-number chooser and returns them to the caller as numbered
 * contacts in one result bundle, then closes the chooser. The caller reads the count under
 * "MultiSelNum" and each contact under "CallEasyContactMS" plus its index.
 */
package com.valvitix.call;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.valvitix.call.multiselect.ContactItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class MultiPhoneSubmitListener
    implements android.view.View.OnClickListener
{
	MultiPhoneSubmitListener(MultiPhoneNumberChooseListActivity multiphonenumberchooselistactivity)
	{
		activity = multiphonenumberchooselistactivity;
	}

	/**
	 * The byte parameter is unused and only distinguishes this constructor from the other one.
	 */
	MultiPhoneSubmitListener(MultiPhoneNumberChooseListActivity multiphonenumberchooselistactivity, byte byte0)
	{
		this(multiphonenumberchooselistactivity);
	}

	@Override
	public final void onClick(View view)
	{
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// save all selected items
		List<ContactItem> selitem = new ArrayList<ContactItem>();
		// Keeps the list order. If items 1 and 3 of three are selected, selitem holds them as
		// entries 0 and 1.
		Iterator iterator = activity.contacts.iterator();
		while (iterator.hasNext()) {
			ContactItem tmpitem = (ContactItem)iterator.next();
			if (tmpitem.isSelected()) {
				selitem.add(tmpitem);
			}
		}
		// The count is written first, so readers can loop over keys 0 to count minus one. With no
		// selection it is 0 and no contacts follow.
		bundle.putInt("MultiSelNum", selitem.size());
		for (int j = 0; j < selitem.size(); j++) {
	        Log.e("Phone:",
	        		selitem.get(j).getName() + " " +
	        		selitem.get(j).getType() + " " +
	        		selitem.get(j).getPhone() + " " +
	        		selitem.get(j).isSelected());
    		Bitmap origbitmap = selitem.get(j).getBitmap();
    		Bitmap newbitmap = origbitmap;
    		// Items without a bitmap fall back to decoding their resource id, so every returned
    		// contact has a photo source.
    		if (origbitmap == null) {
    			newbitmap = BitmapFactory.decodeResource(activity.getResources(), selitem.get(j).getResourceId());
    		}
    		// The contact id is the index within the selection, not a stored id. The example above
    		// gives ids 0 and 1.
    		CallEasyContact calleasycontact = new CallEasyContact(j, newbitmap, selitem.get(j).getName(), selitem.get(j).getPhone());
    		bundle.putSerializable((new StringBuilder("CallEasyContactMS")).append(j).toString(), calleasycontact);
	    }
		intent.putExtras(bundle);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
	
	final MultiPhoneNumberChooseListActivity activity;
}
