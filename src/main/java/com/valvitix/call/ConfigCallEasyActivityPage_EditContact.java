/*
 * Edits an existing entry. The screen opens with its fields filled from a CallEasyContact passed
 * as a serializable extra. The user can replace the photo from a cropped gallery image, a camera
 * shot, a built-in icon or a picked contact, and can take the name and number from a picked
 * contact. The static start methods launch those flows on a given instance. Each result returns to
 * onActivityResult, which updates the shared photo field and the views according to the request
 * code. photoUri ties startTakePhoto to the take-photo result, so both must act on the same
 * instance.
 */
package com.valvitix.call;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.valvitix.call.multiselect.GridIcon;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ConfigCallEasyActivityPage_EditContact extends Activity {
	private ImageButton photoButton;
	EditText nameInput;
	EditText phoneInput;
	Bitmap photo;

	private List phoneNumbers,phoneTypes;
	/**
	 * Copy passed under "CallEasyContact"; when null the fields stay empty and the default photo
	 * remains.
	 */
	CallEasyContact contact;
	/**
	 * Set by startTakePhoto just before the camera starts and read back under
	 * REQUEST_CODE_TAKE_PHOTO to locate the written file.
	 */
	Uri photoUri;
	//Dialog Building
	AlertDialog.Builder iconSourceDialog=null;
	/**
	 * Each code selects one case in onActivityResult; REQUEST_CODE_REFRESH_PHOTO only re-applies
	 * the current photo field to the button.
	 */
	private final static int REQUEST_CODE_TAKE_PHOTO=33;
	private final static int REQUEST_CODE_REFRESH_PHOTO=44;
	private final static int REQUEST_CODE_BUILT_IN_ICON=55;
	private final static int REQUEST_CODE_CROP_FROM_PHOTO_CAMERA=66;
	private final static int REQUEST_CODE_MULTI_PHONE=77;
	private final static int REQUEST_CODE_CROP_FROM_PHOTO_LIBRARY=88;
	private final static int REQUEST_CODE_CONTACT_PICKER=99;

	// picks an image and asks for a square 280x280 crop returned as data
	static void startCropFromPhotoLibrary(ConfigCallEasyActivityPage_EditContact contact) {
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setType("image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 280);
		intent.putExtra("outputY", 280);
		intent.putExtra("return-data", true);
		// Sent under the camera-crop code, so the reply is handled by the case that reads the
		// inline "data" Bitmap, which matches return-data=true.
		contact.startActivityForResult(intent, REQUEST_CODE_CROP_FROM_PHOTO_CAMERA);
	}

	// lets the camera write into a time-stamped file on external storage
	static void startTakePhoto(ConfigCallEasyActivityPage_EditContact contact) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// If the folder cannot be created, there is no file for the camera to write to, so it is
		// not started.
		File dir = new File(Environment.getExternalStorageDirectory(), "ExampleCallEasy");
		File photoFile;
		if (!dir.exists() && !dir.mkdirs()) {
			Log.d("MyCameraApp", "failed to create directory");
			return;
		} else {
			// The name is IMG_ followed by year, month, day, an underscore and hour, minute,
			// second, then .jpg.
			String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
			photoFile = new File(dir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
		}
		contact.photoUri = Uri.fromFile(photoFile);
		// The camera writes its image to this file, so the result is read from photoUri rather
		// than from the returned Intent.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, contact.photoUri);
		contact.startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO);
	}

	/**
	 * GridIcon's reply carries the chosen drawable resource id under "id".
	 */
	static void startBuiltInIconPicker(ConfigCallEasyActivityPage_EditContact contact) {
		contact.startActivityForResult(new Intent(contact, GridIcon.class), REQUEST_CODE_BUILT_IN_ICON);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Uri selectedImage;
		if(Activity.RESULT_OK == resultCode){
			switch(requestCode){
				case REQUEST_CODE_CROP_FROM_PHOTO_LIBRARY:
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
				case REQUEST_CODE_CROP_FROM_PHOTO_CAMERA:
					try {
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
				case REQUEST_CODE_TAKE_PHOTO:
					try {
						selectedImage=photoUri;
						// Decodes the file the camera wrote and rounds it, then deletes that file;
						// any exception before the delete, including a null photoUri, is caught
						// and leaves the file in place.
						photo=DataUtility.makeRoundAvatar(MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage));
						photoButton.setImageBitmap(photo);
						File file=new File(photoUri.getPath());
						if(file.exists())
							file.delete();				
					} catch (Exception e) {
						e.printStackTrace();
					}									
					break;
				case REQUEST_CODE_REFRESH_PHOTO:
					try {
						photoButton.setImageBitmap(photo);
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case REQUEST_CODE_CONTACT_PICKER:
				try {
					// Same steps as the add page's picker: name from DISPLAY_NAME, phone rows
					// queried by CONTACT_ID, first number shown, and the chooser opened when there
					// is more than one.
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
									Intent intent = new Intent(ConfigCallEasyActivityPage_EditContact.this, MultiPhoneSelectList.class);
									String[] array=new String[phoneNumbers.size()];
									array=(String[]) phoneNumbers.toArray(array);
									intent.putExtra("MultiPhone", array);
									array=new String[phoneTypes.size()];
									array=(String[]) phoneTypes.toArray(array);
									intent.putExtra("MultiType", array);
									ConfigCallEasyActivityPage_EditContact.this.startActivityForResult(intent, REQUEST_CODE_MULTI_PHONE);
								}
							}else{
								phoneInput.setText("no Phone number found");
							}
							phone.close();
							// A contact without a photo keeps the current photo field, whether
							// that is the passed contact's photo or one chosen earlier.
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
				case REQUEST_CODE_MULTI_PHONE:
				try {
					// Overwrites the first number that the picker case put in the field.
					String number = data.getStringExtra("SELECTED_PHONE");
					phoneInput.setText(number);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
				case REQUEST_CODE_BUILT_IN_ICON:
					try {
						Log.e("444","444");
						Bundle idBundle=data.getExtras();
						// The extra is a drawable resource id, decoded from the app's resources
						// and rounded like the gallery and camera results.
						int icon_id=idBundle.getInt("id");
						photo=DataUtility.makeRoundAvatar(BitmapFactory.decodeResource(getResources(), icon_id));
						photoButton.setImageBitmap(photo);			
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
		// Throws if the launching Intent has no extras; a missing "CallEasyContact" key just
		// yields null.
		contact=(CallEasyContact) getIntent().getExtras().getSerializable("CallEasyContact");//serializable passed
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calleasy_config);		
		nameInput=(EditText)findViewById(R.id.editTextName);
		phoneInput=(EditText)findViewById(R.id.editTextTel);
		photoButton=(ImageButton)findViewById(R.id.imageButtonConfig);
	    // Default photo, which lasts only when no contact was passed.
	    photo=BitmapFactory.decodeResource(getResources(),R.drawable.calleasy_g_72);
		Button saveBtn=(Button)findViewById(R.id.buttonConfirm);
		saveBtn.setOnClickListener(new EditContactSaveListener(this));
		Button cancelBtn=(Button)findViewById(R.id.buttonCancel);
		cancelBtn.setOnClickListener(new EditContactCancelListener(this));
		//create dialog
		iconSourceDialog=new AlertDialog.Builder(this);
		iconSourceDialog.setTitle(getString(R.string.icon_source));
		CharSequence[] options={getString(R.string.cropFromPhotoLibrary),
				getString(R.string.photoFromCamera),getString(R.string.built_in_icon)};
		iconSourceDialog.setItems(options,new EditContactOptionListener(this));
		photoButton.setOnClickListener(new EditContactMenuListener(this));
		if(contact!=null){
			// Field and button take the same stored bitmap, so what is shown matches the photo
			// field.
			photo=contact.getPhoto();
			nameInput.setText(contact.getName());
			phoneInput.setText(contact.getTel());
			photoButton.setImageBitmap(contact.getPhoto());
		}
	}
}
