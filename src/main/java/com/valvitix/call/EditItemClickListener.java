/*
 * Opens the contact editor for the tapped item on the edit page and marks the page's own result as
 * OK.
 */
package com.valvitix.call;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/*
 * Edit
 * Start new activity to edit contact name, tel number, and picture
 */
public final class EditItemClickListener implements AdapterView.OnItemClickListener
{
    public EditItemClickListener(CallEasyActivityEditPage callEasyActivityEditPage)
    {
        page = callEasyActivityEditPage;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int position, long id)
    {
        // The position indexes the static CallEasyActivityEditPage.contacts, so the grid must show
        // that list in the same order.
        CallEasyContact calleasycontact = CallEasyActivityEditPage.contacts.get(position);
        
        Intent intent = new Intent(page.getBaseContext(), ConfigCallEasyActivityPage_EditContact.class);
		intent.putExtra("appWidgetId", CallEasyActivityEditPage.contacts.get(position).getId());
		intent.putExtra("CallEasyContact", calleasycontact);
		page.startActivityForResult(intent, 3);
		// The result is set to OK as soon as the editor is launched, even if the edit is later
		// cancelled.
		Intent resultIntent = new Intent();
		page.setResult(Activity.RESULT_OK, resultIntent);
        return;
    }
    
	final CallEasyActivityEditPage page;
}
