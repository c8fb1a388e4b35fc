/*
 * Gathers the name and number typed on the add-contact screen into a new contact and returns it to
 * the calling activity as the result. The screen is then closed.
 */
package com.valvitix.call;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public final class AddContactSaveListener
    implements android.view.View.OnClickListener
{
    public AddContactSaveListener(ConfigCallEasyActivityPage_AddContact configcalleasyactivitypage_addcontact)
    {
    	contact = configcalleasyactivitypage_addcontact;
    }

    @Override
    public final void onClick(View view)
    {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        String name = contact.nameInput.getText().toString();
        String tel = contact.phoneInput.getText().toString();
        // The id and photo come from fields the screen already holds, and only name and number are
        // read from the inputs. Empty text passes through as empty strings.
        CallEasyContact newContact = new CallEasyContact(contact.contactId, contact.photo, name, tel);
        bundle.putSerializable("CallEasyContact", newContact);
        intent.putExtras(bundle);
        contact.setResult(Activity.RESULT_OK, intent);
        contact.finish();
    }
    
    final ConfigCallEasyActivityPage_AddContact contact;
}
