/*
 * Shared base for widget configuration screens. onCreate loads the layout and reads the widget id
 * and an optional serialized contact from the launching Intent. It then wires the cancel and photo
 * listeners and calls the two abstract hooks, so each subclass decides how confirm is handled and
 * how the contact picker starts. Results from the picker, the multi-number chooser and the gallery
 * and camera crops all return to onActivityResult under codes 90 to 93. Those handlers update the
 * protected photo, name and phone fields that subclasses share.
 */
package com.valvitix.call;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public abstract class ConfigCallEasyBase extends Activity{
	protected ImageButton photoButton;
	protected EditText nameInput;
	protected EditText phoneInput;
	protected Bitmap photo;
	/**
	 * Stays 0 when the Intent has no extras; INVALID_APPWIDGET_ID is 0, so the check in onCreate
	 * treats that case as invalid too.
	 */
	protected int appWidgetId;
	protected Button confirmButton,cancelButton;
	protected List phoneNumbers,phoneTypes;
	/**
	 * Contact passed under "CallEasyContact", or null; this class stores it but does not copy it
	 * into the fields.
	 */
	protected CallEasyContact contact;
	/**
	 * Codes 90 to 93 differ from the contact pages' codes; each one picks a single case in
	 * onActivityResult.
	 */
	public final static int REQUEST_CODE_CROP_FROM_PHOTO_LIB_FOR_WIDGET_ADD=91;
	public final static int REQUEST_CODE_CROP_FROM_PHOTO_CAM_FOR_WIDGET_ADD=92;
	public final static int REQUEST_CODE_CONTACT_PICKER_FOR_WIDGET=90;
	public final static int REQUEST_CODE_MULTI_PHONE_FOR_WIDGET=93;
	/**
	 * Called last in onCreate, after all views and listeners are in place.
	 */
	abstract void startContactPicker();
	/**
	 * Called only after confirmButton has been looked up, so implementations may use it directly.
	 */
	abstract void bindConfirmButton();
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Uri selectedImage;
		if(Activity.RESULT_OK == resultCode){
			switch(requestCode){
				case REQUEST_CODE_CROP_FROM_PHOTO_CAM_FOR_WIDGET_ADD:
					try {
						Bundle extras = data.getExtras();
				    	if(extras!=null){
				    		// A crop result comes back inline under "data" and is rounded before
				    		// display.
				    		photo=(Bitmap) extras.getParcelable("data");
				    		if(photo!=null){
				    			photo=DataUtility.makeRoundAvatar(photo);
				    			photoButton.setImageBitmap(photo);
				    		}
				    	}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;		
				case  REQUEST_CODE_CONTACT_PICKER_FOR_WIDGET:
					try {
						// The Uri is the picked contact; DISPLAY_NAME fills the name and the row
						// _ID limits the phone query.
						Uri result = data.getData();
						if (result != null) {
							try {
								Cursor mCursor = getContentResolver().query(result,null,null,null,null);
								mCursor.moveToFirst();
								String name=mCursor.getString(mCursor.getColumnIndexOrThrow(Contacts.DISPLAY_NAME));
								int contactId=mCursor.getInt(mCursor.getColumnIndexOrThrow(Contacts._ID));
								mCursor.close();
								nameInput.setText(name);
								Cursor phone = getContentResolver().query(Phone.CONTENT_URI,null, 
										Phone.CONTACT_ID+"="+contactId, null, null);
								phone.moveToFirst();
								// One row per number: three numbers give three labels and three
								// entries, the first shown in the field and all three sent to the
								// chooser in matching order.
								if(phone.getCount() > 0) {//select phone from multi phone
									phone.moveToFirst();
									phoneNumbers = new ArrayList();
									phoneTypes = new ArrayList();
									for(int i=0; i<phone.getCount(); i++){
										String phoneNumber = phone.getString(phone.getColumnIndexOrThrow(Phone.NUMBER));
										int type = phone.getInt(phone.getColumnIndexOrThrow(Phone.TYPE));
										phoneTypes.add((String)Phone.getTypeLabel(getResources(), type, ""));
										phoneNumbers.add(phoneNumber);
										phone.moveToNext();
									}
									phoneInput.setText((String)phoneNumbers.get(0));
									if(phone.getCount() > 1){//activate MultiPhoneSelectList
										Intent intent = new Intent(ConfigCallEasyBase.this, MultiPhoneSelectList.class);
										String[] array=new String[phoneNumbers.size()];
										array=(String[]) phoneNumbers.toArray(array);
										intent.putExtra("MultiPhone", array);
										array=new String[phoneTypes.size()];
										array=(String[]) phoneTypes.toArray(array);
										intent.putExtra("MultiType", array);
										startActivityForResult(intent, REQUEST_CODE_MULTI_PHONE_FOR_WIDGET);
									}
								}else{
									phoneInput.setText("no Phone number found");
								}
								phone.close();
								// Only a non-null contact photo replaces the current one;
								// otherwise the default or an earlier choice stays.
								Bitmap contactPhoto=DataUtility.loadContactPhoto(getContentResolver(), contactId);
								if(contactPhoto!=null){
									photo=contactPhoto;
									photoButton.setImageBitmap(photo);
								}
							} catch (Exception e) {
								e.printStackTrace();
								Log.d("CALLEASY", e.getMessage());
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				break;
				case REQUEST_CODE_CROP_FROM_PHOTO_LIB_FOR_WIDGET_ADD:
					try {
						// Decodes the full image behind the returned Uri; a null decode leaves the
						// button image unchanged.
						selectedImage = data.getData();
						ContentResolver cr = this.getContentResolver();
						try {
							InputStream inputStream = cr.openInputStream(selectedImage);
							photo= BitmapFactory.decodeStream(inputStream);
							inputStream.close();
							if(photo!=null){
								photo=DataUtility.makeRoundAvatar(photo);
								//set the bitmap to the icon
								photoButton.setImageBitmap(photo);
							}
						} catch (FileNotFoundException e) {
							e.printStackTrace();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}			
					break;
				case REQUEST_CODE_MULTI_PHONE_FOR_WIDGET:
					try {
						// The chooser replies with the chosen number under SELECTED_PHONE.
						String number = data.getStringExtra("SELECTED_PHONE");
						phoneInput.setText(number);
					} catch (Exception e) {
						e.printStackTrace();
					}
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calleasy_config);
		nameInput=(EditText)findViewById(R.id.editTextName);
		phoneInput=(EditText)findViewById(R.id.editTextTel);
		photoButton=(ImageButton)findViewById(R.id.imageButtonConfig);
		photo=BitmapFactory.decodeResource(getResources(),R.drawable.calleasy_g_72);
		// Find the widget id from the intent. 
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		if (extras != null) {
			appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID,AppWidgetManager.INVALID_APPWIDGET_ID);
			contact=(CallEasyContact) extras.getSerializable("CallEasyContact");
		}
		// If they gave us an intent without the widget id, just bail. 
		if(appWidgetId==AppWidgetManager.INVALID_APPWIDGET_ID){
			setResult(RESULT_CANCELED);
			finish();
		}
		confirmButton=(Button)findViewById(R.id.buttonConfirm);
		// Runs after confirmButton is assigned, which is why the lookup comes first.
		bindConfirmButton();
		cancelButton=(Button)findViewById(R.id.buttonCancel);
		cancelButton.setOnClickListener(new ConfigBaseCancelListener(this));
		photoButton.setOnClickListener(new ConfigBasePhotoClickListener(this));
		startContactPicker();
	}
}
