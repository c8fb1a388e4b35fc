/*
 * Shows one selectable row per phone number of every device contact, built once in onCreate.
 * loadContacts queries contacts sorted by display name, then queries each contact's phone rows and
 * makes one ContactItem per number. Numbers without a photo get icons cycled from those selected
 * in Main's icon list. The OK, cancel and search controls are handled by separate listener
 * classes, each of which receives this activity.
 */
package com.valvitix.call;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.valvitix.call.multiselect.ContactItem;
import com.valvitix.call.multiselect.ContactSelectAdapter;
import com.valvitix.call.multiselect.IconChoice;

import java.util.ArrayList;
import java.util.List;

public class MultiPhoneNumberChooseListActivity extends Activity {
	ListView contactList=null;
	/**
	 * A flat list with one entry per number, so a contact with two numbers appears twice.
	 */
	List contacts=null;
	Button okButton=null;
    Button cancelButton=null;
    ArrayAdapter adapter=null;
    private EditText searchInput;
	/**
	 * Requires Main.getIconItems to be non-null, so Main's onCreate must already have run.
	 */
	private List loadContacts(){
		contacts=new ArrayList();
		List iconItems = Main.getIconItems();
		List iconList = new ArrayList();
		// Collects the resource ids of the selected icons, kept in Main's order.
		for (int i = 0; i < iconItems.size(); i++) {
			if (((IconChoice) iconItems.get(i)).isSelected()) {
				iconList.add(((IconChoice) iconItems.get(i)).getIconResId());
			}
		}
		
        String[] projection =new String[] {                                
        		ContactsContract.Contacts.DISPLAY_NAME,    //联系人名字
        		ContactsContract.Contacts._ID,             // 联系人的Id
        		ContactsContract.Contacts.PHOTO_ID
               };

        Uri uri= ContactsContract.Contacts.CONTENT_URI;
                   
        Cursor cursor=getContentResolver().query(uri,
        			projection, null, null,
        			ContactsContract.Contacts.DISPLAY_NAME);
        // startManagingCursor ties the contacts cursor to this activity's lifecycle.
        startManagingCursor(cursor);
        int counts=cursor.getCount();
        int iconIndex = 0;
        for(int i=0;i<counts;i++)
        {
        	cursor.moveToPosition(i);
        	String name=cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME));
           int contactId = cursor.getInt(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
            
            // One phone query runs per contact, filtered by CONTACT_ID equal to the id; the
            // moveToNext at the end of each pass walks its rows.
            Cursor phones=getContentResolver().
    			query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,null,
    			ContactsContract.CommonDataKinds.Phone.CONTACT_ID+"="+contactId,null,null);
            phones.moveToFirst();
            int phoneCounts=phones.getCount();
            if(phoneCounts>0){
            	phones.moveToFirst();
            	for(int j=0;j<phoneCounts;j++){
            		String phoneNumber=phones.getString(
                			phones.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER));
            		int phoneTypeInt = phones.getInt(
        					phones.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.TYPE));
            		// getTypeLabel gives the resource label for standard types; an empty string is
            		// passed as the custom label.
            		String phoneTypeString=(String)ContactsContract.CommonDataKinds.Phone.getTypeLabel(getResources(), phoneTypeInt, "");
            		Bitmap contactPhoto = DataUtility.loadContactPhoto(
            				getContentResolver(), contactId);
            		ContactItem item;
            		// This icon is used as-is when no icon is selected.
            		int iconResId = R.drawable.ic_menu_contact;
            		if (null == contactPhoto) {
            			// contacts without a photo take the selected icons in turn
            			if (iconList.size() > 0) {
            				// iconIndex is shared across all contacts, so with three selected
            				// icons the photo-less numbers get icons 0, 1, 2, 0, 1 and so on,
            				// whichever contact each number belongs to.
            				if (iconIndex >= iconList.size()) {
            					iconIndex = 0;
            				}
            				iconResId = (Integer) iconList.get(iconIndex);
            				iconIndex++;
            			}
                		
            			item = new ContactItem(name, phoneTypeString, phoneNumber, contactPhoto, iconResId);
            		} else {
            			// Numbers with a photo get icon id 0.
            			item = new ContactItem(name, phoneTypeString, phoneNumber, contactPhoto, 0);
            		}
            		
            		contacts.add(item);
            		phones.moveToNext();
            	}
            }
        }
        return contacts;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.multi_phone_select_page);		
		ListView mListView = (ListView) findViewById(R.id.listViewPhoneSelect);	
		// The adapter is built from the list that loadContacts returns, which is also kept in
		// contacts.
		adapter = new ContactSelectAdapter(this, loadContacts());
		mListView.setAdapter(adapter);
		
		okButton = (Button) findViewById(R.id.buttonPhoneSelectPageOK);
		MultiPhoneSubmitListener submitListener=new MultiPhoneSubmitListener(this);
		okButton.setOnClickListener(submitListener);
		
		cancelButton = (Button) findViewById(R.id.buttonPhoneSelectPageCancel);
		MultiPhoneCloseListener closeListener= new MultiPhoneCloseListener(this);
		cancelButton.setOnClickListener(closeListener);
				
		// Search Text Change
		searchInput = (EditText) findViewById(R.id.inputSearch);
		searchInput.addTextChangedListener(new MultiPhoneSearchWatcher(this));
	}
	
}
