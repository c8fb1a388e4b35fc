/*
 * Widget configuration screen whose hooks open the system contact picker under the widget picker
 * code and save through WidgetConfigSaveListener.
 */
package com.valvitix.call;

import android.content.Intent;
import android.provider.ContactsContract;

public class ConfigCallEasyWidgetPage extends ConfigCallEasyBase{
	@Override
	final void startContactPicker() {
		startActivityForResult(new Intent(Intent.ACTION_PICK
				,ContactsContract.Contacts.CONTENT_URI)
				, REQUEST_CODE_CONTACT_PICKER_FOR_WIDGET);
	}
	@Override
	final void bindConfirmButton() {
		confirmButton.setOnClickListener(new WidgetConfigSaveListener(this));
	}
}
