/*
 * Shows the current tab's contacts in a delete-mode grid whose taps go to DeleteItemClickListener.
 * The page closes at start when the list is empty. When stopped, it finishes and relaunches Main
 * with the same Group and TabName.
 */
package com.valvitix.call;

import android.content.Intent;
import android.os.Bundle;

public class CallEasyActivityDeletePage extends CallEasyActivityBase {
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
		
		gridView.setOnItemClickListener(new DeleteItemClickListener(this));
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadContacts();
		adapter = new DeleteContactGridAdapter(this,this,contacts);
		gridView.setAdapter(adapter);

	}
	
	@Override
	protected void onStart(){
		super.onStart();
		// Runs after onCreate's load, so an empty tab never shows the delete grid.
		if (contacts.isEmpty()) 
			finish();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Passes the same extras that CallEasyActivityBase.onResume reads, so Main returns to this
		// group and tab.
		Intent intent = new Intent(getApplicationContext(), Main.class);
		intent.putExtra("Group", group);
		intent.putExtra("TabName", tabName);
		finish();
		startActivity(intent);
	}
}
