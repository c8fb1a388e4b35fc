/*
 * Writes the edited name, number and photo back into the contact object held by the edit screen.
 * It returns that object as the result and closes the screen.
 */
package com.valvitix.call;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public final class EditContactSaveListener
    implements android.view.View.OnClickListener
{
    public EditContactSaveListener(ConfigCallEasyActivityPage_EditContact configcalleasyactivitypage_editcontact)
    {
    	contact = configcalleasyactivitypage_editcontact;
    }

    @Override
    public final void onClick(View view)
    {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        String name = contact.nameInput.getText().toString();
        String tel = contact.phoneInput.getText().toString();
        // Changes the existing contact in place, so its id stays as loaded and only these three
        // fields change.
        contact.contact.setName(name);
        contact.contact.setTel(tel);
        contact.contact.setPhoto(contact.photo);
        bundle.putSerializable("CallEasyContact", contact.contact);
        intent.putExtras(bundle);
        contact.setResult(Activity.RESULT_OK, intent);
        contact.finish();
    }
    
    final ConfigCallEasyActivityPage_EditContact contact;
}
