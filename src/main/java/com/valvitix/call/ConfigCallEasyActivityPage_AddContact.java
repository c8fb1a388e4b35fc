/*
 * Builds a new entry by sending the user straight to the system contact picker and filling the
 * name, phone and photo fields from the chosen contact. onCreate sets up the layout, the save,
 * cancel and photo listeners, and then starts the picker. Every later step arrives through
 * onActivityResult, where the request code selects the handler. The handlers write the picked
 * values into the views and into the photo field. Gallery and camera crops can replace that photo
 * afterwards.
 */
package com.valvitix.call;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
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

public class ConfigCallEasyActivityPage_AddContact extends Activity {
	private ImageButton photoButton;
	EditText nameInput;
	EditText phoneInput;
	/**
	 * Set from the "ID" int extra in onCreate; the picker handler uses a separate local of the
	 * same name for the picked contact's row id.
	 */
	int contactId;
	/**
	 * Parallel raw lists rebuilt on each pick: index i of phoneTypes is the type label of the
	 * number at index i of phoneNumbers.
	 */
	private List phoneNumbers,phoneTypes;
	Bitmap photo;
	/**
	 * Codes matched in onActivityResult; any other code, or any resultCode other than RESULT_OK,
	 * goes straight to super.
	 */
	public final static int REQUEST_CODE_CONTACT_PICKER=99;
	public final static int REQUEST_CODE_CROP_FROM_PHOTO_LIBRARY_ADD=88;
	public final static int REQUEST_CODE_CROP_FROM_PHOTO_CAMERA_ADD=66;
	public final static int REQUEST_CODE_MULTI_PHONE=77;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Uri selectedImage;
		if(Activity.RESULT_OK == resultCode){
			switch(requestCode){
				case REQUEST_CODE_CONTACT_PICKER:
					try {
						// A null Uri skips every field update; a null data Intent throws here and
						// is caught by the outer try.
						Uri result = data.getData();
						if (result != null) {
							try {
								Cursor mCursor = getContentResolver().query(result,null,null,null,null);
								mCursor.moveToFirst();
								String name=mCursor.getString(mCursor.getColumnIndexOrThrow(Contacts.DISPLAY_NAME));
								int contactId=mCursor.getInt(mCursor.getColumnIndexOrThrow(Contacts._ID));
								mCursor.close();
								nameInput.setText(name);
								// Selection is CONTACT_ID=<id>, giving one row per stored number
								// of that contact.
								Cursor phone = getContentResolver().query(Phone.CONTENT_URI,null, 
										Phone.CONTACT_ID+"="+contactId, null, null);
								phone.moveToFirst();
								if(phone.getCount() > 0) {//select phone from multi phone
									phone.moveToFirst();
									phoneNumbers = new ArrayList();
									phoneTypes = new ArrayList();
									// Visits each row once, turning the numeric TYPE into a label
									// via getTypeLabel with an empty custom label.
									for(int i=0; i<phone.getCount(); i++){
										String phoneNumber = phone.getString(phone.getColumnIndexOrThrow(Phone.NUMBER));
										int type = phone.getInt(phone.getColumnIndexOrThrow(Phone.TYPE));
										phoneTypes.add((String)Phone.getTypeLabel(getResources(), type, ""));
										phoneNumbers.add(phoneNumber);
										phone.moveToNext();
									}
									// The first number is shown at once; with two numbers, say
									// mobile and work, mobile is shown and the chooser below may
									// replace it.
									phoneInput.setText((String)phoneNumbers.get(0));
									if(phone.getCount() > 1){//activate MultiPhoneSelectList
										Intent intent = new Intent(ConfigCallEasyActivityPage_AddContact.this, MultiPhoneSelectList.class);
										// The lists become String arrays because the extras carry
										// arrays; the chooser answers with SELECTED_PHONE under
										// REQUEST_CODE_MULTI_PHONE.
										String[] array=new String[phoneNumbers.size()];
										array=(String[]) phoneNumbers.toArray(array);
										intent.putExtra("MultiPhone", array);
										array=new String[phoneTypes.size()];
										array=(String[]) phoneTypes.toArray(array);
										intent.putExtra("MultiType", array);
										ConfigCallEasyActivityPage_AddContact.this.startActivityForResult(intent, REQUEST_CODE_MULTI_PHONE);
									}
								}else{
									phoneInput.setText("no Phone number found");
								}
								phone.close();
								// With no contact photo the field falls back to the default
								// drawable, but the button keeps the image it already showed.
								photo=DataUtility.loadContactPhoto(getContentResolver(), contactId);
								if(photo!=null){
									photoButton.setImageBitmap(photo);
								}else{//init default photo
									photo=BitmapFactory.decodeResource(getResources(), R.drawable.calleasy_g_72);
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
				case REQUEST_CODE_CROP_FROM_PHOTO_LIBRARY_ADD:
					try {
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
				case REQUEST_CODE_CROP_FROM_PHOTO_CAMERA_ADD:
					try {
						// The cropped image comes back inline as a Bitmap parcelable under "data"
						// rather than as a Uri.
						Bundle extras = data.getExtras();
				    	if(extras!=null){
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
				case REQUEST_CODE_MULTI_PHONE:
					try {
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
		// Requires the launching Intent to carry extras with an "ID" int; getExtras() returning
		// null throws here.
		contactId=this.getIntent().getExtras().getInt("ID");
		nameInput=(EditText)findViewById(R.id.editTextName);
		phoneInput=(EditText)findViewById(R.id.editTextTel);
		photoButton=(ImageButton)findViewById(R.id.imageButtonConfig);
		photo=BitmapFactory.decodeResource(getResources(),R.drawable.calleasy_g_72);
		Button saveBtn=(Button)findViewById(R.id.buttonConfirm);
		saveBtn.setOnClickListener(new com.valvitix.call.AddContactSaveListener(this));
		Button cancelBtn=(Button)findViewById(R.id.buttonCancel);
		cancelBtn.setOnClickListener(new com.valvitix.call.AddContactCancelListener(this));
		photoButton.setOnClickListener(new com.valvitix.call.AddContactPhotoClickListener(this));		
	      // Started last, once all views and listeners exist, so the picker result can write into
	      // the fields.
	      startActivityForResult(new Intent(Intent.ACTION_PICK
					, ContactsContract.Contacts.CONTENT_URI)
					,REQUEST_CODE_CONTACT_PICKER);
	}
}
