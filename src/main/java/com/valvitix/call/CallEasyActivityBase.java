/*
 * Backs the contact grid pages: onCreate shows the main layout, makes a fresh contact list,
 * applies the stored language, icon and text sizes, and sets the grid's column count from the
 * screen width. onResume sets the data folder on external storage and reads Group and TabName from
 * the launching intent. It then calls the subclass's updateList and bindListeners in that order
 * and adds an empty-list message if needed. loadContacts and saveContacts work on the static
 * contacts, tabName and dataDir, so every page reads and writes the file of the current tab.
 */
package com.valvitix.call;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

public abstract class CallEasyActivityBase extends Activity {
	
	
	
	protected String group;
	/**
	 * Stays null until the first onResume, so any file path built before then starts with "null".
	 */
	static String dataDir = null;
	/**
	 * Shared by every page through the static field, and replaced by a new empty list in each
	 * onCreate.
	 */
	protected static ArrayList<CallEasyContact> contacts;
	protected static String tabName;
	protected DragGridView gridView;
	
	final private String prefName = "PREF_CALLEASY";
    final private String prefLanguageKey = "PREF_LANGUAGE";
    final private String prefIconSizeKey = "PREF_ICON_SIZE";
    final private String prefTextSizeKey = "PREF_TEXT_SIZE";
    public static SharedPreferences preferences = null;
	
    public static int languageIndex = 0;
	private int iconSize = 67;
	private int textSize = 12;
    /**
     * Parallel to locales, so one languageIndex picks both the display name and the Locale.
     */
    String languageNames[] = {"English" ,"繁體中文", "简体中文", "日本語"};
    Locale locales[] =  {Locale.ENGLISH, Locale.TAIWAN, Locale.SIMPLIFIED_CHINESE, Locale.JAPAN};
	
	/**
	 * Returns without reading when no tab is known. Tab "tab0" reads dataDir + "CallEasyApp.ser"
	 * and any other tab, e.g. "tab2", reads dataDir + "tab2CallEasyApp.ser".
	 */
	public static void loadContacts(){
		
		if(tabName ==null) return;
		String fileName;
		if(tabName.equals("tab0")){
		fileName = dataDir + "CallEasyApp" + ".ser";
		}else {
		fileName = dataDir + tabName + "CallEasyApp" + ".ser";
		}
		
		ObjectInputStream inputStream = null;
		FileInputStream fis = null;
		try {
			// Clearing before the file is opened means a missing or unreadable file leaves the
			// list empty, not stale.
			contacts.clear();
			fis = new FileInputStream(fileName);
			inputStream = new ContactInputStream(fis);
			
			// reads until the end of the stream ends the loop with an exception
			CallEasyContact contact = null;
			// The stream holds no count, so reading ends only when readObject throws at end of
			// file, caught below as an IOException.
			while (true) {
				contact = (CallEasyContact) inputStream.readObject();
				if (contact != null)
					contacts.add(contact);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (StreamCorruptedException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Writes to the same per-tab file that loadContacts reads, rewriting it in list order. tabName
	 * must be set before this is called.
	 */
	public static void saveContacts() {

		
		String fileName;
		if(tabName.equals("tab0")){
		fileName = dataDir + "CallEasyApp" + ".ser";
		}else {
		fileName = dataDir + tabName + "CallEasyApp" + ".ser";
		}
		FileOutputStream fos = null;
		try {
			new File(dataDir).mkdirs();
			fos = new FileOutputStream(fileName);
			ObjectOutputStream out = new ObjectOutputStream(fos);
			CallEasyContact contact = null;
			for (int i=0;i<contacts.size();i++) {
				contact=contacts.get(i);
				// Renumbers each contact to its list position, so a contact's id can be used as an
				// index into contacts once the file is reloaded.
				contact.setId(i);
				out.writeObject(contact);
			}
			out.flush();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * The language index starts from the device locale when one of the four matches exactly, and
	 * otherwise keeps its earlier value. A stored choice then overrides it, and the result is
	 * applied to the app's configuration.
	 */
	private void loadPreferences()
	{
		
                Resources res = this.getResources();
            	Configuration conf = res.getConfiguration();
            	preferences = getSharedPreferences(prefName, MODE_PRIVATE);
            	
            	for (int i = 0; i < locales.length; i++)
            	{
            		if (conf.locale.equals(locales[i])) {
            			languageIndex = i;
            			break;
            		}
            	}
            	
            	int languageIdx = preferences.getInt(prefLanguageKey, languageIndex);
            	Log.w("CallEasyActivityBase", languageIdx + "language" + languageIndex + " :" + conf.locale);
            	// A stored index must lie within 0..3, because it indexes locales directly.
            	conf.locale = locales[languageIdx];
            	res.updateConfiguration(conf, res.getDisplayMetrics());
            	
            	
            	// When nothing is stored these defaults are used, so the text size becomes 10, not
            	// the field's initial 12.
            	iconSize = preferences.getInt(prefIconSizeKey, 67);
            	textSize=preferences.getInt(prefTextSizeKey, 10);
	}
	
	abstract void bindListeners();
	abstract void updateList(); 
		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		contacts = new ArrayList<CallEasyContact>();

		try {
			gridView = (DragGridView) findViewById(R.id.gridViewMain);
		} catch (Exception e) {
			e.printStackTrace();
		}
		loadPreferences();
		Display mDisplay = getWindowManager().getDefaultDisplay();
		// Columns take the smaller of width / (8·textSize) and width / (iconSize+20), rounded.
		// E.g. width 480, text 10, icon 67 gives 6 and 5.52, so 6 columns.
		float size = mDisplay.getWidth();
		float lineCenterWidth = size / (8*textSize);
		float contactIconWidth = size / (iconSize+20);
		int columns ;
		if(lineCenterWidth>contactIconWidth){
		columns = Math.round(contactIconWidth);
		}else{
		columns = Math.round(lineCenterWidth);
		}
		gridView.setNumColumns(columns);
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		File root = Environment.getExternalStorageDirectory();
		String SDdir = root.getPath();
		// Set on each resume, before updateList runs, so loadContacts builds paths in this folder.
		dataDir = SDdir + "/OceanicCallEasy/";
		
		
		Bundle extras = getIntent().getExtras();
		group = extras.getString("Group");
		tabName = extras.getString("TabName");
		Main.setCurrentTag(tabName);
		// updateList reloads the contacts before the empty check below, so the check sees the
		// current tab's list.
		updateList();
		bindListeners();
		
		// The empty-list message is added once, at the first resume with an empty list. The grid
		// shows it through setEmptyView.
		if (contacts.isEmpty() && gridView.getEmptyView() == null) {
			TextView tv = new TextView(getBaseContext());
			tv.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT));
			tv.setText(R.string.empty_contact_message);
			tv.setVisibility(View.INVISIBLE);
			
			((ViewGroup) gridView.getParent()).addView(tv);
			gridView.setEmptyView(tv);
		}

	}
}
