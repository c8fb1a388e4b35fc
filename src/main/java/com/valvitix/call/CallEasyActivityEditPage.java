/*
 * Shows the current tab's contacts in an edit-mode grid whose taps go to EditItemClickListener.
 * Results from the edit screen are written back into the shared list, saved to the tab's file and
 * shown again.
 */
package com.valvitix.call;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CallEasyActivityEditPage extends CallEasyActivityBase {
	private ContactArrayAdapter adapter;
	
	@Override
	public final void updateList(){
		
		loadContacts();
		if (contacts != null)
		adapter.setContacts(contacts);
		gridView.setAdapter(adapter);
		}
	
	@Override
	final void bindListeners(){
		
			
			gridView.setOnItemClickListener(new EditItemClickListener(this));
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		// The returned contact's id is its position in contacts, as given by saveContacts'
		// renumbering. Name, number and photo are copied onto that entry, then the file is
		// rewritten and the grid reloaded.
		if (Activity.RESULT_OK == resultCode) {
			Bundle extras = intent.getExtras();
			CallEasyContact newcontact = (CallEasyContact) extras
					.getSerializable("CallEasyContact");
			int id = newcontact.getId();
			contacts.get(id).setName(newcontact.getName());
			contacts.get(id).setTel(newcontact.getTel());
			contacts.get(id).setPhoto(newcontact.getPhoto());
			saveContacts();
			updateList();
		}
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadContacts();
		adapter = new EditContactGridAdapter(this,this, contacts);
		
		gridView.setAdapter(adapter);
	}
	
	@Override
	protected void onStart(){
		super.onStart();
	}
}
