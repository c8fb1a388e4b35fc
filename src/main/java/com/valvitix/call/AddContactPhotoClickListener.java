/*
 * Click handler for the add-contact page. It keeps the page that created it, and each click has
 * that page start an image pick, so the chosen image is delivered to the page's own result
 * callback and not to this listener.
 */
package com.valvitix.call;

import android.content.Intent;
import android.view.View;

/**
 * Opens the image picker; the chosen image comes back under REQUEST_CODE_CROP_FROM_PHOTO_LIBRARY_ADD.
 */
final class AddContactPhotoClickListener
    implements android.view.View.OnClickListener
{
	AddContactPhotoClickListener(ConfigCallEasyActivityPage_AddContact configcalleasyactivitypage_addcontact)
	{
		contact = configcalleasyactivitypage_addcontact;
	}

	@Override
	public final void onClick(View view)
	{
		Intent intent = new Intent(Intent.ACTION_PICK);
		// The wildcard subtype lets the picker offer images of any format.
		intent.setType("image/*");
		contact.startActivityForResult(intent, ConfigCallEasyActivityPage_AddContact.REQUEST_CODE_CROP_FROM_PHOTO_LIBRARY_ADD);
	}

	final ConfigCallEasyActivityPage_AddContact contact;
}
