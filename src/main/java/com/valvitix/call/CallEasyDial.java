/*
 * Confirms an outgoing call before dialing. The contact comes from one of three places: an
 * intercepted number looked up in the phone's contacts, a serialized contact from the app, or a
 * widget's stored data. When the number is 110, 119 or 112, or StopAllCallOut is off, it shows a
 * confirm screen with name, number and photo and wires Dial listeners to its buttons. Otherwise it
 * shows a stop message with a return button. placeCall builds the tel: intent, starts it and
 * finishes this screen.
 */
package com.valvitix.call;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.valvitix.call.out.OutgoingCallReciver;
import com.valvitix.call.utility.SeedUtility;

import java.io.IOException;

public class CallEasyDial extends Activity {

	String contactName;
	String phoneNumber;
	int widgetId = 0;
	Bitmap photo = null;
	Bundle extras = null;
	CallEasyContact contact = null;
	private Button confirmButton = null;
	private Button cancelButton = null;
	private TextView nameView = null;
	private TextView telView = null;
	private ImageButton photoView = null;
	Button stopReturnButton = null;
	
	/**
	 * Returns null for negative ids or no match. When id exceeds the row count it scans backward
	 * from the last row. Otherwise it jumps to row id−1, which fits when ids run 1, 2, 3… without
	 * gaps. If that row's _ID is larger it scans backward from there, and if smaller it finds
	 * nothing.
	 */
	private String findContactName(int id) {
		String contactName=null;
		if (id>=0){
		String[] projection = new String[] {
		android.provider.ContactsContract.Contacts._ID,
		android.provider.ContactsContract.Contacts.DISPLAY_NAME };
		String selection = null;
		final Cursor cursor = managedQuery(
		android.provider.ContactsContract.Contacts.CONTENT_URI,
		projection, selection, null, null);
		try {
			if(id> cursor.getCount()){
				cursor.moveToLast();
				do {
					long cid = cursor.getLong(cursor
							.getColumnIndex(android.provider.ContactsContract.Contacts._ID));
					if (cid == id) {
						contactName = cursor.getString(cursor
								.getColumnIndex(android.provider.ContactsContract.Contacts.DISPLAY_NAME));
						Log.w("CallEasyDial", "\ufffdW\ufffdL" + cursor.getCount() + contactName + " " + cid + "selected contact ID:" + id);
						break;
					}
				} while (cursor.moveToPrevious());
			}else{
				// E.g. id 5 checks row 4 first; if that row's _ID is 7, rows 4, 3, 2… are checked
				// until _ID 5 turns up.
				if (cursor.moveToPosition(id - 1)) {
					long cid = cursor.getLong(cursor
							.getColumnIndex(android.provider.ContactsContract.Contacts._ID));
					if (cid == id) {
						contactName = cursor.getString(cursor
								.getColumnIndex(android.provider.ContactsContract.Contacts.DISPLAY_NAME));
						Log.w("CallEasyDial", contactName + " " + cid + "selected contact ID:" + id);
					}else if (cid > id) {
						do {
							cid = cursor.getLong(cursor
									.getColumnIndex(android.provider.ContactsContract.Contacts._ID));
							if (cid == id) {
								contactName = cursor.getString(cursor
										.getColumnIndex(android.provider.ContactsContract.Contacts.DISPLAY_NAME));
								Log.w("CallEasyDial", "\ufffd\u05e9\ufffd" + contactName + " " + cid + "selected contact ID:" + id);
								break;
							}
						} while (cursor.moveToPrevious());
					}
				}
			}
		} finally {
		cursor.close();
		}
				
				
				}
		return contactName;
	}
	
	/**
	 * Removes only dashes, e.g. "02-1234-5678" becomes "0212345678"; spaces and parentheses stay.
	 */
	private static String removeDashes(String phoneNumber) {
		String[] number = phoneNumber.split("-");
		phoneNumber = "";
		for (String s : number) {
			phoneNumber += s;
		}
		return phoneNumber;
	}
	
	// Calls the current number, or the emergency number when it is empty
	static void placeCall(CallEasyDial dial) {
		if (dial.phoneNumber.equals(""))
			dial.phoneNumber = "112";
		String uri = "tel:" + dial.phoneNumber;
		Intent intent = new Intent("android.intent.action.CALL", Uri.parse(uri));
		OutgoingCallReciver.ignoreNextCall();
		dial.startActivity(intent);
		// Closing here keeps the confirm screen from staying behind the call.
		dial.finish();
	}
	
	/**
	 * Scans every phone row and compares both numbers with their dashes removed. It returns the
	 * CONTACT_ID of the first match, or −1 when nothing matches or the table is empty.
	 */
	private int lookupContactId(String data) {
		int contactId = -1;
		data = removeDashes(data);
		String[] projection = new String[] { Phone._ID, // 0
				Phone.NUMBER, // 1
				Phone.CONTACT_ID, // 2
		};
		final Cursor cursor = managedQuery(Phone.CONTENT_URI, projection,
				null, null, null);
		try {
			if (cursor.moveToFirst()) {
				int _idColumn = cursor.getColumnIndex(Phone._ID); // 0
				int NumberColumn = cursor.getColumnIndex(Phone.NUMBER); // 1
				int CONTACT_IDColumn = cursor.getColumnIndex(Phone.CONTACT_ID); // 2
				do {
					long personID = cursor.getLong(_idColumn);
					String number = cursor.getString(NumberColumn);
					String CONTACT_ID = cursor.getString(CONTACT_IDColumn);
					Log.w("CallEasyDial", "tel ID:" + personID + " number:" + number +" associated contact id:"+CONTACT_ID);
					if (data.equalsIgnoreCase(removeDashes(number))) {
						contactId = Integer.valueOf(CONTACT_ID);
						break;
					}
				} while (cursor.moveToNext());
			}
		} finally {
			cursor.close();
		}
		return contactId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SeedUtility.setFullScreen(CallEasyDial.this);
		SharedPreferences preferences = this.getSharedPreferences("PREF_CALLEASY", MODE_PRIVATE);
		boolean stopCallOutFlag = preferences.getBoolean("StopAllCallOut", false);
		
		
		
		extras = getIntent().getExtras();
		boolean fromReceiver = false;
		// The assignment records the flag and tests it; a missing FROM_RECEIVER extra reads as
		// false.
		if(fromReceiver = extras.getBoolean("FROM_RECEIVER")){
			this.phoneNumber = extras.getString("PHONE_NUMBER");
			int contactId = this.lookupContactId(this.phoneNumber);
			this.contactName = findContactName(contactId);
			// An unknown number gets the unknown-contact icon and label. A known contact with no
			// photo gets the app icon.
			if (null == this.contactName ) {
				this.photo = BitmapFactory.decodeResource(this.getResources(),
						R.drawable.unknow_contact);
				this.contactName = (String) getText(R.string.unknow_contact);
			} else {
				this.photo = DataUtility.loadContactPhoto(getContentResolver(), contactId);
				if( null == this.photo )
					this.photo = BitmapFactory.decodeResource(getResources(), R.drawable.calleasy_g_72);
			}
			
		}else {
		contact = (CallEasyContact) extras.getSerializable("CallEasyContact");
		// A missing serialized contact leaves widgetId at 0. The APPOrWIDGET branch below still
		// calls it, so it needs one.
		if (contact != null)
		this.widgetId = contact.getId();
		if (extras.getBoolean("APPOrWIDGET")) {
			
			
			this.contactName = contact.getName();
			this.phoneNumber = contact.getTel();
			this.photo = contact.getPhoto();
		} else {
			if (extras != null) {
				// Widget launches supply only the id, and the name, number and photo are read from
				// that widget's stored file.
				this.widgetId = extras.getInt("appWidgetId");
				DataUtility dataUtility = new DataUtility("widgetdata/");
				try {
					this.contactName = dataUtility.getContactName(this.widgetId);
					this.phoneNumber = dataUtility
							.getContactNumber(this.widgetId);
					this.photo = dataUtility.getContactPhoto(widgetId);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		}
		// Emergency numbers are checked so they can bypass the StopAllCallOut setting in the test
		// below.
		boolean Emergency = this.phoneNumber.equalsIgnoreCase("110") | this.phoneNumber.equalsIgnoreCase("119") | this.phoneNumber.equalsIgnoreCase("112");
		if(Emergency | stopCallOutFlag==false)
		{
			// Prepare the select dialog for calling out
			int orientation = this.getResources().getConfiguration().orientation;

			// Any orientation other than portrait gets the landscape layout.
			if (orientation == Configuration.ORIENTATION_PORTRAIT)
				// SCREEN_ORIENTATION_PORTRAIT
				setContentView(R.layout.call_out_confirm);
			else
				// SCREEN_ORIENTATION_LANDSCAPE
				setContentView(R.layout.call_out_confirm_landscape);

			// Initial for widgets
			this.confirmButton = (Button) findViewById(R.id.buttonCallOutConfirm);
			this.cancelButton = (Button) findViewById(R.id.buttonCallOutCancel);
			this.nameView = (TextView) findViewById(R.id.textViewCallOutConfirmName);
			this.telView = (TextView) findViewById(R.id.textViewCallOutConfirmTel);
			this.photoView = (ImageButton) findViewById(R.id.imageButtonCallOutConfirm);

			// Set variables
			this.nameView.setText(contactName);
			this.telView.setText(phoneNumber);
			
			// Covers the app and widget sources, which can leave no photo; the receiver branch has
			// already set one.
			if(this.photo == null)
				this.photo = BitmapFactory.decodeResource(this.getResources(),	R.drawable.calleasy_g_72);
			this.photoView.setImageBitmap(photo);
			
			// Add listeners to buttons
			this.confirmButton.setOnClickListener(new DialActionListener(this));
			this.cancelButton.setOnClickListener(new DialBackListener(this));
		}else {
			setContentView(R.layout.stop_call_out_message); 
			stopReturnButton = (Button) findViewById(R.id.buttonStopCallOutReturn);
			stopReturnButton.setOnClickListener(new DialCloseListener(this));
		}
	}
	
	
}
