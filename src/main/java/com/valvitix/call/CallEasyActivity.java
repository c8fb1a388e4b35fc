/*
 * Runs one contact page of a tabbed dialer. It keeps the page's contacts in a static list, saved
 * as serialized CallEasyContact objects in one file per group under external storage, and shows
 * them in a drag grid. onCreate finds the views, reads preferences and builds the call, delete and
 * edit modes. onResume then sets the storage folder, reads group and tab from the launching
 * intent, and binds the current mode. Menu items switch modes or open pickers and settings
 * dialogs, and picker results are merged, saved and reloaded through Main.
 */
package com.valvitix.call;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.valvitix.call.multiselect.GridPickDefaultIconsForContactsWithoutPhoto;
import com.valvitix.call.state.BaseState;
import com.valvitix.call.state.CallState;
import com.valvitix.call.state.DeleteState;
import com.valvitix.call.state.EditState;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.Locale;

public class CallEasyActivity extends Activity {

	

    /**
     * Raw-typed list of CallEasyContact entries for the current group; onCreate creates it and
     * loadContacts clears and refills it, so it must exist before loadContacts or renameGroupFile
     * run.
     */
    public static ArrayList contacts;
    /**
     * groupName forms the file name and tabName gates loadContacts; onResume reads both from the
     * launching intent.
     */
    protected static String groupName;
    protected static String tabName;
    /**
     * Folder path with a trailing slash, set on every onResume; each group file path is this plus
     * the group name plus CallEasyApp.ser.
     */
    static String storageDir = null;
    public DragGridView gridView;	
    public ContactArrayAdapter contactAdapter;
    /**
     * Assigned in loadPreferences; the static setters write through it, so they need that call to
     * have run first.
     */
    public static SharedPreferences prefs = null;

    private final String prefsName= "PREF_CALLEASY";
    private final String prefLanguageKey = "PREF_LANGUAGE";
    private final String prefNameVisibleKey = "PREF_TEXT_NAME_VISIBLE";
    private final String prefTelVisibleKey = "PREF_TEXT_TEL_VISIBLE";
    private final String prefIconSizeKey = "PREF_ICON_SIZE";
    private final String prefTextSizeKey = "PREF_TEXT_SIZE";

    /**
     * Parallel to languageLocales: the index stored under PREF_LANGUAGE selects the locale at the
     * same position.
     */
    String[] languageNames = { "English", "繁體中文", "简体中文","日本語" };
	Locale[] languageLocales = { Locale.ENGLISH, Locale.TAIWAN, Locale.SIMPLIFIED_CHINESE, Locale.JAPAN };
	public static int languageIndex = 0;

	static int groupIndex = 0;
    /**
     * Icon size in pixels; setIconSize maps a seek-bar step to it and the adjust panel maps it
     * back to a step.
     */
    public static int iconSize = 67;
    /**
     * Stored as step*2+10; loadPreferences falls back to 10 when no value is stored.
     */
    public static int textSize = 12;

    public static boolean nameVisible = true;

    public static boolean confirmCallOut = true;
    
    public static int gridType = 0;  // 0 is grid, 1 is list
    
    public static AdapterView.OnItemClickListener gridClickListener = null;
    public static AdapterView.OnItemClickListener deleteClickListener = null;
    public static AdapterView.OnItemClickListener editClickListener = null;
    
    /**
     * currentMode always holds one of the three modes below; back in any mode other than
     * defaultMode returns to defaultMode.
     */
    BaseState currentMode = null;
    BaseState defaultMode = null;
    BaseState deleteMode = null;
    BaseState editMode = null;
    
	RelativeLayout adjustLayout = null;
	CheckBox nameCheckBox = null;
	SeekBar iconSizeSeekBar = null;
	TextView iconSizeText = null;
	SeekBar textSizeSeekBar = null;
	TextView textSizeText = null;
	Button confirmAdjustButton = null;
	
	Button addContactButton = null;
	
	ImageButton gridViewButton = null;
	ImageButton listViewButton = null;
	
	/**
	 * Screen size and unitStep are filled by loadPreferences; unitStep is the pixel size of one
	 * icon-size step.
	 */
	int screenWidth = 0;
	int unitStep = 0;
	int margin = 50;  //預留左右空白 50 pixels
	int screenHeight = 0;
	
	/**
	 * Deletes the group's serialized file; a missing file is a no-op, and the in-memory list is
	 * left untouched.
	 */
	public static void deleteGroupFile(String group) {
		File file = null;
		String fileString = storageDir+group+"CallEasyApp.ser";
        file = new File(fileString);
        if (file.exists()) {
        	file.delete();
        }
	}
	
	/**
	 * Renames the group file, then points groupName at the new name and reloads; if the old file
	 * is missing, contacts come from any file already under the new name, or the list ends empty.
	 */
	public static void renameGroupFile(String oldGroup, String newGroup) {
		File oldFile = null;
		File newFile = null;
		
		String oldFileString = storageDir+oldGroup+"CallEasyApp.ser";
        oldFile = new File(oldFileString);
		String newFileString = storageDir+newGroup+"CallEasyApp.ser";
        newFile = new File(newFileString);
        if (oldFile.exists()) {
        	oldFile.renameTo(newFile);
        }
        groupName=newGroup;
        loadContacts();
	}
	
	/**
	 * Replaces the shared list reference rather than copying entries into the existing list.
	 */
	public static void setContacts(ArrayList array) {
		contacts = array;
	}
	/**
	 * Persists at once with commit; needs prefs to have been set by loadPreferences.
	 */
	public static void setNameVisible(boolean newNameVisible) {
		nameVisible = newNameVisible;
		SharedPreferences.Editor editor = prefs. edit();
		editor.putBoolean("PREF_TEXT_NAME_VISIBLE", nameVisible);
		editor.commit();
	}
	
	/**
	 * Any positive gridType counts as list view, so only 0 gives the grid.
	 */
	public static boolean isListView() { return (gridType > 0); }
	
	public static void setTextSize(int newTextSize) {
		// Maps a seek-bar step to a size: step 3 gives 3*2+10 = 16, which is stored; the adjust
		// panel maps 16 back to (16-10)/2 = 3.
		textSize = (newTextSize*2)+10 ;
		SharedPreferences.Editor editor = prefs. edit();
		editor.putInt("PREF_TEXT_SIZE", textSize);
		editor.commit();
	}
	
	/**
	 * Returns early until onResume has set tabName. Otherwise it clears contacts and reads objects
	 * until a null or an exception ends the stream; objects read before an exception stay in the
	 * list.
	 */
	public static void loadContacts() {
		if (null == tabName){
			return;
		}
		String fileString = storageDir+groupName+"CallEasyApp.ser";
		// For tab0, a file named only CallEasyApp.ser is moved to the group-named file before
		// reading, so its contacts load under that group.
		if(tabName.equals("tab0")){
			String defaultFileString = storageDir+"CallEasyApp.ser";
			File defaultFile = new File(defaultFileString);
			if(defaultFile.exists()){
				defaultFile.renameTo(new File(fileString));
			}
		}
		ObjectInputStream in = null;
		FileInputStream fis = null;
		try {
			// Cleared before the existence check, so a group without a file shows no contacts.
			contacts.clear();
			File file = new File(fileString);
			if (file.exists()){
				fis = new FileInputStream(fileString);
				in = new ContactInputStream(fis);
				// The loop has no count; it stops on a null entry or when readObject throws, for
				// example at end of file, which the catches below absorb.
				while (true) {
					CallEasyContact object = (CallEasyContact) in.readObject();
					if (object != null) {
						contacts.add(object);
					}
					else {
						break;	
					}
				}
			}
			
		} catch (FileNotFoundException fnfe) {
			fnfe.printStackTrace();
		} catch (StreamCorruptedException sce) {
			sce.printStackTrace();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		} catch (ClassNotFoundException cnfe) {
			cnfe.printStackTrace();
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException ioe) {
					ioe.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Stored under PREF_GRID_TYPE, which loadPreferences reads back with default 0.
	 */
	public static void setGridType(int newGridType) {
		gridType = newGridType;
		SharedPreferences.Editor editor = prefs. edit();
		editor.putInt("PREF_GRID_TYPE", gridType);
		editor.commit();
	}
	
	/**
	 * Overwrites the group's file with every contact in list order, creating the folder first.
	 */
	public static void saveContacts() {
		String fileString = storageDir+groupName+"CallEasyApp.ser";
		ObjectOutputStream out = null;
		FileOutputStream fos = null;
		try {
			new File(storageDir).mkdirs();
			fos = new FileOutputStream(fileString);
			out = new ObjectOutputStream(fos);
			for (int index = 0; index < contacts.size(); index++) {
				CallEasyContact contact = (CallEasyContact)(contacts.get(index));
				// Renumbers each contact's id to its list position; the edit result in
				// onActivityResult uses that id as the list index.
				contact.setId(index);
				out.writeObject(contact);
				Log.e("CallEasyActivity", "id:"+index+"  name:"+contact.getName());
			}
			out.flush();
		}	catch (FileNotFoundException fnfe) {
			fnfe.printStackTrace();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException ioe) {
					ioe.printStackTrace();
				}
			}
		}
	}
	
	public static int getIconSize() {return iconSize;}
	public static int getTextSize() {return textSize;}
	
	/**
	 * Shows the add-contact button in place of the grid when the list is empty, and the grid
	 * otherwise.
	 */
	final void refreshEmptyState()
	{
		if(contacts.isEmpty()){
			gridView.setVisibility(View.GONE);
			addContactButton.setVisibility(View.VISIBLE);
		}else{
			gridView.setVisibility(View.VISIBLE);
			addContactButton.setVisibility(View.GONE);
		}
	}
	private void startMultiContactPicker(){
		Intent intent = new Intent(CallEasyActivity.this, MultiPhoneNumberChooseListActivity.class);
		intent.putExtra("Group", groupName);
    	intent.putExtra("TabName", tabName);
    	// Request code 7 sends the result to the multi-select branch of onActivityResult, which
    	// reads the count and each contact from the extras.
    	startActivityForResult(intent, 7);
	}
	private void showGroupEditDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(CallEasyActivity.this);
		builder.setTitle(R.string.edit_contact_group);
		// Marks the current group's position as the checked item; if no tab name matches, the
		// static groupIndex keeps its previous value.
		ArrayList<String> groupArray = Main.getTabNames();
		String[] groupNameArray = new String[groupArray.size()];
		for(int i=0; i<groupNameArray.length; i++){
			groupNameArray[i] = groupArray.get(i);
			if(groupName.equals(groupNameArray[i])){
				groupIndex = i;
			}
		}
		builder.setSingleChoiceItems(groupNameArray, groupIndex, new SelectIndexListener(this));
		builder.setNeutralButton(R.string.rename, new RenameGroupListener(this));
		builder.setPositiveButton(R.string.delete, new DeleteGroupListener(this));
		builder.setNegativeButton(R.string.cancel, new EmptyClickListener(this));
		
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	
	/**
	 * Finishes this page and starts Main with a new intent built from the application context.
	 */
	final void restartMain()
	{
		Intent intent = new Intent(getApplicationContext(), Main.class);
		finish();
		startActivity(intent);
	}

	
	private void loadPreferences() {
		Resources appResources = getResources();
		Configuration appConfiguration = appResources.getConfiguration();
		prefs = getSharedPreferences(prefsName, MODE_PRIVATE);

		//讀取語系設定
		for (int i = 0; i < languageLocales.length; i++) {
			// Matches the current locale against languageLocales by full equality; with no match,
			// languageIndex keeps its earlier value, 0 at first.
			if(appConfiguration.locale.equals(languageLocales[i])){
				languageIndex = i;
				break;
			}
		}
		// A stored choice overrides the detected one, and the chosen locale is applied to the
		// resources' configuration here.
		int loadIndex = prefs.getInt(prefLanguageKey, languageIndex);
		Log.w("CallEasyActivity", loadIndex+"language"+languageIndex+" :"+appConfiguration.locale);
		appConfiguration.locale = languageLocales[loadIndex];
		appResources.updateConfiguration(appConfiguration, appResources.getDisplayMetrics());
		
		prefs.getBoolean("ConfirmAllCallOut", true);
		nameVisible = prefs.getBoolean(prefNameVisibleKey, true);
		
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		
		//預留左右空白 50 pixels, 以較短邊計算40單位
		if(screenWidth>screenHeight){
			// Example: a 480x800 screen uses 480, so (480-100)/40 = 9 pixels per step after
			// integer division.
			unitStep = (screenHeight-(margin*2))/40;
		}else{
			unitStep = (screenWidth-(margin*2))/40;
		}
		//讀取icon大小設定
		iconSize = prefs.getInt(prefIconSizeKey, 67);
		// Caps a stored icon size at the screen width.
		if(iconSize > screenWidth){
			iconSize = screenWidth;
		}
		//讀取文字大小設定
		textSize = prefs.getInt(prefTextSizeKey, 10);
		
		gridType = prefs.getInt("PREF_GRID_TYPE", 0);
	}
	
	/**
	 * Turns a seek-bar step into pixels: with unitStep 9, step 5 gives 9*5+50 = 95, which is
	 * stored under PREF_ICON_SIZE.
	 */
	public final void setIconSize(int newIconSize) {
		iconSize = (unitStep*newIconSize) + margin;
		SharedPreferences.Editor editor = prefs. edit();
		editor.putInt(prefIconSizeKey, iconSize);
		editor.commit();
	}

	public void addContactOnClick(View v){
		startMultiContactPicker();
	}
	
	/**
	 * List view uses one column. In grid view with names shown, the smaller of two fits is used:
	 * screen width over eight text widths, or over icon width plus 20. Without names, only the
	 * icon fit counts. Example: width 480, textSize 12 and iconSize 67 give 480/96 = 5.0 and
	 * 480/87 ≈ 5.52, which is 5 columns with names and 6 without.
	 */
	final void updateColumns() {
		if (isListView())
			gridView.setNumColumns(1);
		else {
			float width = getWindowManager().getDefaultDisplay().getWidth();
			float lineCenterWidth = width/(textSize*8);
			float contactIconWidth = width/(iconSize+20);
			int columns = 1;
			 
			if((true==nameVisible)&&(lineCenterWidth<=contactIconWidth))
				columns = Math.round(lineCenterWidth);
			else
				columns = Math.round(contactIconWidth);
			gridView.setNumColumns(columns);
			}
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {        
    	// Any non-OK result rebinds the current mode and returns before the request code is
    	// checked, so data is not read in that case.
    	if (RESULT_OK != resultCode) {
			currentMode.bindList();
			Main.setNeedsReload(false);
			return;
		}
    	switch (requestCode) {
    	
    	// Request 1 appends the single returned contact, saves and reloads the page through Main;
    	// a null contact changes nothing.
    	case 1: {
    		Bundle receivedData = data.getExtras();
	    	CallEasyContact selectedContact = (CallEasyContact)receivedData.getSerializable("CallEasyContact");
	    	if(selectedContact != null){
	    		contacts.add(selectedContact);
	    		saveContacts();
	    		Main.setNeedsReload(false);
	    		restartMain();
	    	}
    	} break;
    	
    	// Request 3 uses the returned id as a list index, which holds because saveContacts set
    	// each id to its position. Name, tel and photo are copied into the existing entry rather
    	// than replacing it.
    	case 3: {
    		Bundle receivedData = data.getExtras();
	    	CallEasyContact editedContact = (CallEasyContact)receivedData.getSerializable("CallEasyContact");
	    	int id = editedContact.getId();
    		((CallEasyContact)contacts.get(id)).setName(editedContact.getName());
    		((CallEasyContact)contacts.get(id)).setTel(editedContact.getTel());
    		((CallEasyContact)contacts.get(id)).setPhoto(editedContact.getPhoto());
    		
			saveContacts();
			contactAdapter.notifyDataSetChanged();
			currentMode.bindList();
			Main.setNeedsReload(false);
    	} break;
    	
    	case 7: {
    		//將多個多組號碼的聯絡人資料接收到contacts，然後重新啟動本聯絡人頁面
    		Bundle receivedData = data.getExtras();
    		// MultiSelNum gives how many CallEasyContactMS<i> extras to read; null entries are
    		// skipped and the rest are appended in order before a single save.
    		int num = receivedData.getInt("MultiSelNum");
    		for(int i=0; i<num; i++){
    			CallEasyContact selectedContact = (CallEasyContact)receivedData.getSerializable("CallEasyContactMS"+i);
    			if(selectedContact != null) {
    				contacts.add(selectedContact);
    			}
    		}
    		saveContacts();
    		Main.setNeedsReload(false);
	    	
    		restartMain();
    	} break;
    	
    	}
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("CallEasyActivity", "CallEasyActivity onCreate:");
        setContentView(R.layout.main);
        
        // Created before the modes and listeners so the static load and save methods have a list
        // to fill.
        contacts = new ArrayList();
        
        // An exception here is only logged, which leaves the view fields null.
        try {
            gridView = (DragGridView) findViewById(R.id.gridViewMain);
            addContactButton = (Button)findViewById(R.id.buttonAddContact);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Preferences must load before updateColumns, which reads gridType, nameVisible and the
		// sizes.
		loadPreferences();
		updateColumns();
		defaultMode = new CallState(this);
		deleteMode = new DeleteState(this);
		editMode = new EditState(this);
		gridClickListener = new CallContactClickListener(this);
		deleteClickListener = new DeleteContactClickListener(this);
		editClickListener = new EditContactClickListener(this);
		// Starts in the default mode; onResume binds it.
		currentMode = defaultMode;
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

    	// Item ids are the cases handled in onOptionsItemSelected, so a new item needs a matching
    	// case there.
    	menu.add(0, 7, 0, R.string.add_contact);
        menu.add(0, 2, 0, R.string.delete_contact);
        menu.add(0, 3, 0, R.string.edit_contact);      
        menu.add(0, 8, 0, R.string.add_contact_group);
        menu.add(0, 10, 0, R.string.edit_contact_group);  

        menu.add(0, 5, 0,  R.string.confirm_all_call_out);
        menu.add(0, 6, 0,  R.string.stop_all_call_out);
        
        menu.add(0, 13, 0,  R.string.adjust_icon_text);
        menu.add(0, 14, 0,  R.string.pick_icon_for_no_photo_contact);
        menu.add(0, 4, 0, R.string.lang);
    
		String versionName = null;
 
		try {
			// The version name is appended to the About title; if the lookup fails it stays null
			// and the concatenation shows "null".
			versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		menu.add(0, 11, 0, getString(R.string.about)+" "+getString(R.string.version)+versionName);
		menu.add(0, 15, 0, R.string.exit);

        return super.onCreateOptionsMenu(menu);
    }
    
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		switch (keyCode){
		case KeyEvent.KEYCODE_BACK:
			Log.e("call", "calleasy onKeyDown");
			// Back in delete or edit mode returns to the default mode and consumes the key; in the
			// default mode it falls through to normal back handling.
			if(!currentMode.equals(defaultMode)) {
				currentMode = defaultMode;
				currentMode.bindList();
				return true;
			}
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case 1: {
	    	Intent intent = new Intent(CallEasyActivity.this, ConfigCallEasyActivityPage_AddContact.class);
	    	intent.putExtra("ID", contacts.size());
	    	intent.putExtra("Group", groupName);
	    	intent.putExtra("TabName", tabName);
	    	startActivityForResult(intent, 1);
        } 	break;
    
        case 2: {
        	// Switches to delete mode and rebinds the list for it.
        	currentMode = deleteMode;
            currentMode.bindList();        	
        } 	break;
    
        case 3: {
			currentMode = editMode;	
			currentMode.bindList();
			// Edit mode sets Main's reload flag to true; results and cancellations in
			// onActivityResult set it back to false.
			Main.setNeedsReload(true);
        } 	break;
    
		case 4: {
			// The checked item is the stored language index, or the detected index when none is
			// stored.
			new AlertDialog.Builder(this).setTitle(R.string.lang)
					.setSingleChoiceItems(languageNames, prefs.getInt(prefLanguageKey, languageIndex), new LanguageSelectListener(this)
							).show();
		} 	break;
		case 5: {
			String[] text = { (String) getText(R.string.off), (String) getText(R.string.on) };
			// Index 1 means on and 0 means off, matching the order of text.
			int checkedIndex = (prefs.getBoolean("ConfirmAllCallOut", true)) ? 1 : 0;
			new AlertDialog.Builder(this).setTitle(R.string.confirm_all_call_out)
				.setSingleChoiceItems(text, checkedIndex, new ConfirmAllCallOutListener(this)).show();
		} 	break;
		case 6: {
			String[] text = { (String) getText(R.string.off), (String) getText(R.string.on) };
			int checkedIndex = (prefs.getBoolean("StopAllCallOut", false)) ? 1 : 0;
			new AlertDialog.Builder(this).setTitle(R.string.stop_all_call_out)
				.setSingleChoiceItems(text, checkedIndex, new StopAllCallOutListener(this)).show();
		} 	break;
		case 7:{
			startMultiContactPicker();
		}	break;
		case 8:{
			// The inflated input view is handed to the OK listener, so the listener holds the
			// field where the group name is typed.
			View popUpInputTextDialog = LayoutInflater.from(CallEasyActivity.this).inflate(R.layout.alertdialog_edittext_input_contact_group, null);
			new AlertDialog.Builder(CallEasyActivity.this)
	        .setTitle(R.string.add_new_group)
	        .setView(popUpInputTextDialog)
	        .setPositiveButton(android.R.string.ok, new GroupNameConfirmListener(this, popUpInputTextDialog) )
	        .setNegativeButton(R.string.cancel,  new CallEasyNoOpListener(this))
	        .show();
		}	break;
		case 10:{
			showGroupEditDialog();
        } 	break;
		case 11: {
			String versionName = null;
 
			try {
				versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			String info = getString(R.string.about)+" "+getString(R.string.version)+versionName;
			new AlertDialog.Builder(this)
					.setTitle(R.string.about)
					.setMessage(info)
					.setPositiveButton(R.string.directions,	new DirectionsListener(this))
					.setNegativeButton(android.R.string.cancel,	new CancelListener(this)).show();
		} break;
		case 13: {
			// Shows the adjust panel and fills it from stored values; the seek bars start at the
			// inverse of setIconSize and setTextSize, and the labels show step plus one.
			adjustLayout = (RelativeLayout) findViewById(R.id.relativeLayoutAdjustIconTextSetup);
			adjustLayout.setVisibility(View.VISIBLE);
			nameCheckBox = (CheckBox)findViewById(R.id.checkBoxText);
			nameCheckBox.setChecked(prefs.getBoolean(prefNameVisibleKey, true));
			nameCheckBox.setOnCheckedChangeListener(new CallEasyCheckedListener(this));
			iconSizeSeekBar = (SeekBar)findViewById(R.id.seekBarScrollIconSize);
			iconSizeText = (TextView)findViewById(R.id.textViewScrollIconSize);
			textSizeSeekBar = (SeekBar)findViewById(R.id.seekBarScrollTextSize);
			textSizeText = (TextView)findViewById(R.id.textViewScrollTextSize);
			confirmAdjustButton = (Button)findViewById(R.id.buttonConfirmIconTextAdjust);
			confirmAdjustButton.setOnClickListener(new CallEasyBackListener(this));
			
			// With iconSize 95 and unitStep 9, (95-50)/9 = 5 puts the bar at 5 and the label at 6.
			int iconstep = (iconSize - margin)/unitStep;
			iconSizeSeekBar.setProgress(iconstep);
			iconSizeText.setText(Integer.toString(iconstep+1));
			int textstep = (textSize - 10)/2;
			textSizeSeekBar.setProgress(textstep);
			textSizeText.setText(Integer.toString(textstep+1));
			iconSizeSeekBar.setOnSeekBarChangeListener(new CallEasyIconSizeListener(this));
			textSizeSeekBar.setOnSeekBarChangeListener(new CallEasyTextSizeListener(this));
			
			gridViewButton = (ImageButton)findViewById(R.id.buttonGridView);
			listViewButton = (ImageButton)findViewById(R.id.buttonListView);
			gridViewButton.setOnClickListener(new CallEasyResetListener(this));
			listViewButton.setOnClickListener(new ModeButtonListener(this));
		}	break;
		case 14: {
			Intent intent = new Intent(this, GridPickDefaultIconsForContactsWithoutPhoto.class);
			// onActivityResult has no branch for request 14; a cancelled result still rebinds the
			// current mode.
			startActivityForResult(intent, 14);
		}	break;
		case 15: {
			new AlertDialog.Builder(this)
				.setTitle(R.string.exit)
				.setMessage(R.string.exit_message)
				.setPositiveButton(android.R.string.ok,  new FinishActivityListener(this))
				.setNegativeButton(android.R.string.cancel, new CancelDialogListener(this))
				.setNeutralButton(R.string.directions,  new DirectionsListener(this))
				.show();
		} break;
        }
    	// Every item, handled or not, still returns the superclass result.
    	return super.onOptionsItemSelected(item);
    }
    
    @Override
	protected void onResume() {
		super.onResume();
		

		//判斷手機記憶裝置是否存取正常
		String sdCardDir = Environment.getExternalStorageDirectory().getAbsolutePath();
		// Set on every resume, before loadPreferences and bindList; loadContacts and saveContacts
		// build their paths from it. The folder is created only when storage is mounted.
		storageDir = sdCardDir+"/OceanicCallEasy/";
		String state = Environment.getExternalStorageState();
		if(state.equals(Environment.MEDIA_MOUNTED)){
			File sdPath = new File(storageDir);
			if(!sdPath.exists()){
				sdPath.mkdir();
			}
		}
    	//取得目前的標籤群組
		Bundle extras = getIntent().getExtras();
	    // The launching intent must carry extras; a missing Group or TabName key leaves that field
	    // null, and a null tabName makes loadContacts return early.
	    groupName = extras.getString("Group");
	    extras = getIntent().getExtras();
	    tabName = extras.getString("TabName");
	    
	    Main.setCurrentTag(tabName);
	    // Preferences and language are reapplied on every resume, after the group and tab are
	    // known.
	    loadPreferences();
	    currentMode.bindList();
	    gridView.setActivity(this);
	    gridView.setOnItemLongClickListener(new CallEasyLongClickListener(this));
	    // Runs after bindList, so it reads contacts as they stand once the mode is bound.
	    refreshEmptyState();
	    Log.e("CallEasyActivity", "CallEasyActivity onResume:"+groupName+"/"+tabName);
	}

    @Override
	protected void onStart() {
		super.onStart();
		Log.e("CallEasyActivity", "CallEasyActivity onStart:"+groupName+"/"+tabName);
	}
    
    @Override
	protected void onStop() {
	    super.onStop();
	}
}
