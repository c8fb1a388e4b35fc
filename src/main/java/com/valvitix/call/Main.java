/*
 * Hosts one tab per contact group, and each tab runs CallEasyActivity with the group name as an
 * extra. Group names live in the static tabNames list and are stored as a sequence of serialized
 * Strings in a file on external storage; onResume must set dataPath before any load or save. Other
 * classes change the groups through the static methods, each of which rewrites the whole file, and
 * request a rebuild through setNeedsReload. onCreate builds the icon choices, onResume rebuilds
 * the tabs when needed, and onStop saves the last tab's tag.
 */
package com.valvitix.call;

import android.app.TabActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TabHost;
import android.widget.TextView;

import com.valvitix.call.multiselect.IconChoice;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.List;

public class Main extends TabActivity 
{		
	/**
	 * Index c in this array matches the preference key DefaultIcon plus c in onCreate, so
	 * reordering the entries moves saved selections onto other icons.
	 */
	private Integer[] iconResIds = { R.drawable.ic_free_android, R.drawable.calleasy_g_72,
			R.drawable.ic_free_androidhead, R.drawable.ic_free_armedrobot,
			R.drawable.ic_free_atomicrobot, R.drawable.ic_free_audio,
			R.drawable.ic_free_bluerobot, R.drawable.ic_free_classicrobot,
			R.drawable.ic_free_crawler, R.drawable.ic_free_dancingrobot,
			R.drawable.ic_free_decorator, R.drawable.ic_free_dogrobot,
			R.drawable.ic_free_donkey, R.drawable.ic_free_drill,
			R.drawable.ic_free_drupal, R.drawable.ic_free_emule,
			R.drawable.ic_free_flyingrobot, R.drawable.ic_free_followme,
			R.drawable.ic_free_gear, R.drawable.ic_free_girlandroid,
			R.drawable.ic_free_graphicdesigner, R.drawable.ic_free_happyrobot,
			R.drawable.ic_free_heart, R.drawable.ic_free_industrialrobot,
			R.drawable.ic_free_insectrobot, R.drawable.ic_free_ironcladrobot,
			R.drawable.ic_free_kiss, R.drawable.ic_corpus_icon_web,
			R.drawable.ic_default_contact_photo, R.drawable.ic_droidman_down_closed,
			R.drawable.ic_menu_contact, R.drawable.ic_mp_song_list,
			R.drawable.ic_picture_busy, R.drawable.ic_picture_conference,
			R.drawable.ic_picture_dialing };
	/**
	 * Replaced on each Main.onCreate and null before the first one; other activities read it
	 * through getIconItems.
	 */
	private static List iconItems;
	final boolean debugMode = false;
	/**
	 * Set in onResume to the data directory plus the file name when external storage is mounted,
	 * and to the directory alone otherwise.
	 */
	static String dataPath=null;
	static TabHost tabHost=null;
	/**
	 * While this is true, the next onResume rebuilds the tabs; onResume then clears it.
	 */
	static boolean needsReload=true;
	/**
	 * Position i holds the group shown by the tab tagged tab plus i.
	 */
	protected static ArrayList tabNames;
	static String currentTag=null;
	private Button settingsButton;
	
	public static List getIconItems() {
		return iconItems;
	}

	/**
	 * The old name is read before it is overwritten so the group file can be renamed from it; the
	 * tab host itself is not touched here.
	 */
	public static void renameTab(int index, String name){
		String oldName = (String)tabNames.get(index);
		tabNames.set(index, name);
		
		// the group's file is renamed along with the tab
		CallEasyActivity.renameGroupFile(oldName, name);
		saveTabNames();
	}
	/**
	 * Records the tag that onStop saves as lastRunningTag; the shown tab is not changed.
	 */
	public static void setCurrentTag(String tag)
	{
		tabHost.getCurrentTabTag();
		currentTag = tag;
	}
	private void addTab(String tag, String name){
		Intent intent=new Intent(this,CallEasyActivity.class);
		intent.putExtra("Group", name);
		intent.putExtra("TabName", tag);
		TabHost.TabSpec spec=tabHost.newTabSpec(tag)
		.setIndicator(name)
		.setContent(intent);
		Log.e("main", "main:"+needsReload);
		tabHost.addTab(spec);
	}
	public static void setNeedsReload(boolean reload)
	{
		needsReload = reload;
	}
	public static ArrayList getTabNames(){
		return tabNames;
	}
	/**
	 * A name already present, compared with equals, returns without saving; otherwise the name is
	 * appended and the whole list is rewritten.
	 */
	public static void addTabName(String name){
		for(int i=0;i<tabNames.size();i++){
			if(((String)tabNames.get(i)).equals(name)) return;
		}
		tabNames.add(name);
		saveTabNames();
      }
	/**
	 * Reads the name file into tabNames. The list is cleared only after the file opens, so a
	 * missing file leaves the list as it was, which in onResume is a new empty list.
	 */
	private static void loadTabNames(){
		FileInputStream new_file=null;
        ObjectInputStream  fileReader=null;
       
        String objectRead;
        try{
        	new_file = new FileInputStream(dataPath);
        	fileReader = new ObjectInputStream (new_file) {
        		@Override
        		protected Class<?> resolveClass(ObjectStreamClass desc)
        				throws IOException, ClassNotFoundException {
        			// Only java.lang.String may be deserialized; any other class stops loading
        			// with InvalidClassException, and the names read so far are kept.
        			if (!String.class.getName().equals(desc.getName())) {
        				throw new InvalidClassException(desc.getName(), "Unexpected class in tab names");
        			}
        			return super.resolveClass(desc);
        		}

        		@Override
        		protected Class<?> resolveProxyClass(String[] interfaces)
        				throws IOException, ClassNotFoundException {
        			throw new InvalidClassException("Unexpected proxy class in tab names");
        		}
        	};
        	tabNames.clear();
        	// reads until the end of the stream ends the loop with an exception
        	while(true){
        		objectRead = (String)fileReader.readObject();
                if (objectRead != null) {          
                	tabNames.add(objectRead);               
                }     
        	}
        }catch(FileNotFoundException fnfe){
        	fnfe.printStackTrace();
        }catch(StreamCorruptedException ste){
        	ste.printStackTrace();
        }catch(IOException ioe){
            ioe.printStackTrace();
        }catch(ClassNotFoundException cnfe){
            cnfe.printStackTrace();
        }finally{
        	if (fileReader != null) {
        		try {
            		fileReader.close();
            	} catch(IOException ioe) {
            		ioe.printStackTrace();
            	}
            }
        }
	}
	/**
	 * Removes the first equal entry; an absent name leaves the list unchanged, but the file is
	 * still rewritten.
	 */
	public static void removeTabName(String name){
		tabNames.remove(name);
		saveTabNames();
	}
	/**
	 * Overwrites the file with one object per name in list order, which is the order loadTabNames
	 * restores. Errors are only printed, so afterwards the in-memory list can differ from the
	 * file.
	 */
	private static void saveTabNames(){
		FileOutputStream new_file=null;
        ObjectOutputStream  out=null;
        try{
        	new_file = new FileOutputStream(dataPath);
        	out = new ObjectOutputStream(new_file);
        	for(int i=0;i<tabNames.size();i++){
        		out.writeObject(tabNames.get(i));           		
        	}
        	out.flush();
        	out.close();
        }catch(FileNotFoundException fnfe){
        	fnfe.printStackTrace();
        }catch(IOException ioe){
            ioe.printStackTrace();
        }finally{
        	if (out != null) {
        		try {
        			out.close();
            	} catch(IOException ioe) {
            		ioe.printStackTrace();
            	}
        	}        	
        }
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);	
	    Log.e("Main", "Main onCreate");
	    needsReload=true;
	    setContentView(R.layout.tabs_scroll);	
	    SharedPreferences preferences = getSharedPreferences("DefaultIcon", MODE_PRIVATE);
	    iconItems = null;
	    iconItems = new ArrayList();
	    for (int c = 0; c < iconResIds.length; c++) {
	    	// An icon counts as selected when no preference is stored for it; for example, the
	    	// fourth id reads the key DefaultIcon3.
	    	boolean select = preferences.getBoolean("DefaultIcon" + c, true);
			IconChoice item = new IconChoice(iconResIds[c], select);
			iconItems.add(item);
	    }
	    this.settingsButton = ((Button) this.findViewById(R.id.settings));
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.e("Main", "Main onDestroy");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) 
		{
			Log.e("main", "main onKeyDown");
		}
		return super.onKeyDown(keyCode, event);

	}

	@Override
	protected void onResume()
	{
		super.onResume();
		String sdCardStatus = Environment.getExternalStorageState();  
		boolean sdCardExist = sdCardStatus.equals(Environment.MEDIA_MOUNTED);
		Main.dataPath = Environment.getExternalStorageDirectory()
				.getAbsolutePath()
				+ "/OceanicCallEasy/";
		// When storage is mounted, dataPath ends as the directory plus CallEasyAppGroup.ser;
		// otherwise it stays the bare directory path.
		if (sdCardExist) {
			File dir = new File(Main.dataPath);
			if(!dir.exists()) {
				dir.mkdir();
			}			
			Main.dataPath = dataPath + "CallEasyAppGroup.ser" ;			
		}	
		
		Log.e("Main", "Main onResume");
		// Tabs are rebuilt on the first resume or after setNeedsReload(true); the old tabs are
		// cleared before the host is fetched again.
		if(needsReload || tabHost==null)
		{
			if(tabHost!=null)
			{
				tabHost.clearAllTabs();
				tabHost=null;
			}
			tabHost=getTabHost();
	
			// Because the list starts fresh, an absent or unreadable file leads to the default-tab
			// branch below.
			tabNames=new ArrayList();
			loadTabNames();
			
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
	 
			int width = dm.widthPixels;
			int height = dm.heightPixels;
			// the tab widths below leave room for the settings button
			int tabLoc = 10;
			// The button takes a tenth of each screen dimension and the tabs share the rest; on a
			// 480 pixel wide screen the button is 48 wide and tabWidth is 432.
			settingsButton.getLayoutParams().width = width / tabLoc;
			settingsButton.getLayoutParams().height = height / tabLoc;
			int tabWidth = width - (width / tabLoc);
	 
		    if (!tabNames.isEmpty())
			{
				for(int i=0;i<tabNames.size();i++)
				{
					addTab("tab"+i,(String)tabNames.get(i));
					// Child i is the indicator that addTab just added, and its title view is
					// android.R.id.title.
					TextView text = (TextView) tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
					text.setTextSize(25);
					text.setGravity(Gravity.CENTER);

					text.getLayoutParams().height = ViewGroup.LayoutParams.FILL_PARENT;
					int reduceWidth = 100;
					int tabItemLoc = 0;
					int tabCount = tabNames.size();
					// With tabWidth 432, one tab gets 432 - 10 = 422, two tabs get (432 - 30) / 2
					// = 201 each, and three or more get (432 - 100) / 2 = 166 each.
					if (1 == tabCount) {
						reduceWidth = 10;
					} else if (2 == tabCount) {
						reduceWidth = 30;
					}
					tabItemLoc = tabWidth - reduceWidth;
					text.getLayoutParams().width = 1 == tabCount ? tabItemLoc : tabItemLoc / 2;
				}
			}
			else
			{
				// With no stored names, the favoriate string is saved as the only group and shown
				// as tab0 across the full tab width.
				addTabName(getString(R.string.favoriate));
				addTab("tab0", getString(R.string.favoriate));
				tabHost.getTabWidget().getChildAt(0).getLayoutParams().width = tabWidth;
			}	   
			SharedPreferences settings = getPreferences(MODE_PRIVATE);
			// Tags are tab plus an index, so the saved tag reselects a tab by its position; tab0
			// is the default.
			currentTag = settings.getString("lastRunningTag", "tab0");
			tabHost.setCurrentTabByTag(currentTag);
			Log.e("Main", "Main onResume");
		}
		needsReload=false;
 
	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.e("Main", "Main onStop");
		SharedPreferences settings = getPreferences(MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("lastRunningTag", currentTag);
		editor.commit();
	}

	/**
	 * Starts a new KeySenderThread on each click.
	 */
	public void settingsMenuOnClick(View view) {
		KeySenderThread thread = new KeySenderThread();
        thread.start();
	}
}
