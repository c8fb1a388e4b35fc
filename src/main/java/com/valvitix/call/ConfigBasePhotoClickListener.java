/*
 * Click handler bound to a ConfigCallEasyBase screen. Each click has that screen start the image
 * pick, so the screen's own result callback receives the chosen image.
 */
package com.valvitix.call;

import android.content.Intent;
import android.view.View;

/**
 * Opens the image picker; the chosen image comes back under
 * REQUEST_CODE_CROP_FROM_PHOTO_LIB_FOR_WIDGET_ADD.
 */
final class ConfigBasePhotoClickListener
    implements android.view.View.OnClickListener
{
	ConfigBasePhotoClickListener(ConfigCallEasyBase configcalleasybase)
	{
		base = configcalleasybase;
	}

	@Override
	public final void onClick(View view)
	{
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		base.startActivityForResult(intent, ConfigCallEasyBase.REQUEST_CODE_CROP_FROM_PHOTO_LIB_FOR_WIDGET_ADD);
	}

	/**
	 * Set once by the constructor; this screen issues the request and receives its result.
	 */
	final ConfigCallEasyBase base;
}
