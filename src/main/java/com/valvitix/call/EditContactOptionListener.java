package com.valvitix.call;

import android.content.DialogInterface;

/**
 * Dispatches the photo-source dialog choice by its index.
 */
final class EditContactOptionListener
    implements android.content.DialogInterface.OnClickListener
{

	EditContactOptionListener(ConfigCallEasyActivityPage_EditContact configcalleasyactivitypage_editcontact)
	{
		contact = configcalleasyactivitypage_editcontact;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int which)
	{
		// The indices must follow the item order in iconSourceDialog: 0 photo library crop, 1
		// camera, 2 built-in icon. Other values are ignored.
		switch (which)
		{
		default:
			break;
		case 0:
			ConfigCallEasyActivityPage_EditContact.startCropFromPhotoLibrary(contact);
			break;
		case 1:
			ConfigCallEasyActivityPage_EditContact.startTakePhoto(contact);
			break;
		case 2:
			ConfigCallEasyActivityPage_EditContact.startBuiltInIconPicker(contact);
			break;
		}
	}

	final ConfigCallEasyActivityPage_EditContact contact;
}
