package com.valvitix.call;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the edit page for a contact tapped in the main grid; the contact and its id come from the
 * static CallEasyActivity.contacts list.
 */
public final class EditContactClickListener implements AdapterView.OnItemClickListener
{
    public EditContactClickListener(CallEasyActivity callEasyActivity)
    {
        activity = callEasyActivity;
    }

    /*
* Edit
* Opens the edit page for the clicked contact
*/
    @Override
    public final void onItemClick(AdapterView adapterview, View view, int position, long id)
    {
        // The position indexes CallEasyActivity.contacts directly, so the adapter must be bound
        // to that same list in the same order.
        CallEasyContact calleasycontact = (CallEasyContact)CallEasyActivity.contacts.get(position);
        
        Intent intent = new Intent(activity.getBaseContext(), ConfigCallEasyActivityPage_EditContact.class);
		// The "appWidgetId" extra carries the contact's own id, read from the same list entry as
		// calleasycontact.
		intent.putExtra("appWidgetId", ((CallEasyContact)CallEasyActivity.contacts.get(position)).getId());
		// The contact crosses into the edit page as an extra, so its type must stay serializable.
		intent.putExtra("CallEasyContact", calleasycontact);
		// Request code 3 is what the result handler has to match to tell this edit result apart
		// from others.
		activity.startActivityForResult(intent, 3);
		// Marks Main for reload so the edited contact shows once this page returns.
		Main.setNeedsReload(true);
        return;
    }
    
	final CallEasyActivity activity;
}
