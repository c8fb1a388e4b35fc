/*
 * Robolectric tests of the options menu on Main's shown tab: adding, renaming and deleting groups,
 * the two call-out toggles, language, icon and text size with list mode, about, and exit. Each
 * test starts Main through MainTest.start, opens a menu item by its number and answers the
 * resulting dialogs with the GridModesTest helpers. It then checks the PREF_CALLEASY preferences,
 * the group file read through Saved, or the state after a fresh start. Settings that make Main
 * finish are checked with restarted, and the test then calls start again to see what was kept.
 */
package com.valvitix.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	private static SharedPreferences prefs() {
		// Mode 0 is private mode; the stored settings are read back from this file.
		return RuntimeEnvironment.getApplication().getSharedPreferences("PREF_CALLEASY", 0);
	}

	private static void typeAndPress(String text, int button) {
		((EditText) GridModesTest.dialog().findViewById(R.id.edittextGroup)).setText(text);
		GridModesTest.press(button);
	}

	private static void restarted(Activity main) {
		// Expects Main to be finishing, and passes Main.class to AddContactsTest.started for the
		// next started activity.
		assertTrue(main.isFinishing());
		AddContactsTest.started(Main.class);
	}

	@Test
	public void addGroupAddsATabOnceAndCancelAddsNothing() throws Exception {
		Main main = MainTest.start();
		shadowOf(MainTest.shownTab(main)).clickMenuItem(8);
		typeAndPress("Work", DialogInterface.BUTTON_POSITIVE);
		restarted(main);
		main = MainTest.start();
		// Two tabs: the default Favorites group plus Work.
		assertEquals(2, main.getTabWidget().getTabCount());

		shadowOf(MainTest.shownTab(main)).clickMenuItem(8);
		typeAndPress("Work", DialogInterface.BUTTON_POSITIVE);
		shadowOf(MainTest.shownTab(MainTest.start())).clickMenuItem(8);
		typeAndPress("Play", DialogInterface.BUTTON_NEGATIVE);
		// The duplicate "Work" and the cancelled "Play" leave the file as it was after the first
		// add.
		assertEquals(Arrays.asList("Favorites", "Work"), Saved.read("CallEasyAppGroup.ser"));
	}

	@Test
	public void editGroupsRenamesKeepingContactsDeletesAndCancelKeepsAll() throws Exception {
		// Seeded before start so Main loads these groups and Ann's file.
		Saved.groups("Family", "Work");
		Saved.contacts("Family", Saved.contact("Ann", "0911"));
		CallEasyActivity tab = MainTest.shownTab(MainTest.start());
		shadowOf(tab).clickMenuItem(10);
		AlertDialog list = GridModesTest.dialog();
		// The edit list opens with the first group, Family, checked.
		assertEquals(0, list.getListView().getCheckedItemPosition());
		GridModesTest.press(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(Arrays.asList("Family", "Work"), Saved.read("CallEasyAppGroup.ser"));

		shadowOf(tab).clickMenuItem(10);
		// The neutral button renames the checked group. Ann's contacts must follow the group under
		// the new name Home.
		GridModesTest.press(DialogInterface.BUTTON_NEUTRAL);
		typeAndPress("Home", DialogInterface.BUTTON_POSITIVE);
		tab = MainTest.shownTab(MainTest.start());
		assertEquals(Arrays.asList("Home", "Work"), Saved.read("CallEasyAppGroup.ser"));
		assertEquals(Arrays.asList("Ann"), Saved.names("Home"));
		assertEquals("Ann", MainTest.cellName(tab, 0));

		shadowOf(tab).clickMenuItem(10);
		// Picks Work (position 1). The test expects Work to be gone only after both positive
		// presses.
		shadowOf(GridModesTest.dialog()).clickOnItem(1);
		GridModesTest.press(DialogInterface.BUTTON_POSITIVE);
		GridModesTest.press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, MainTest.start().getTabWidget().getTabCount());
		assertEquals(Arrays.asList("Home"), Saved.read("CallEasyAppGroup.ser"));
	}

	@Test
	public void confirmAndStopAllCallOutAreStoredAndShownChecked() {
		CallEasyActivity tab = MainTest.shownTab(MainTest.start());
		// Worked case: item 5 (ConfirmAllCallOut) opens with position 1 checked and clicking 0
		// stores false. Item 6 (StopAllCallOut) opens at 0 and clicking 1 stores true. Passing the
		// old value as the default makes a missing key fail the assertion.
		for (int item : new int[] { 5, 6 }) {
			String key = item == 5 ? "ConfirmAllCallOut" : "StopAllCallOut";
			boolean before = item == 5;
			shadowOf(tab).clickMenuItem(item);
			assertEquals(before ? 1 : 0, GridModesTest.dialog().getListView().getCheckedItemPosition());
			shadowOf(GridModesTest.dialog()).clickOnItem(before ? 0 : 1);
			assertEquals(!before, prefs().getBoolean(key, before));
			shadowOf(tab).clickMenuItem(item);
			assertEquals(before ? 0 : 1, GridModesTest.dialog().getListView().getCheckedItemPosition());
		}
	}

	@Test
	public void aChosenLanguageRestartsMainAndHoldsAtTheNextStart() {
		Main main = MainTest.start();
		shadowOf(MainTest.shownTab(main)).clickMenuItem(4);
		// Language position 3 is stored as PREF_LANGUAGE 3.
		shadowOf(GridModesTest.dialog()).clickOnItem(3);
		restarted(main);
		assertEquals(3, prefs().getInt("PREF_LANGUAGE", 0));

		// With the qualifiers forced to English, the Japanese locale at the next start must come
		// from the stored preference.
		RuntimeEnvironment.setQualifiers("en");
		CallEasyActivity tab = MainTest.shownTab(MainTest.start());
		assertEquals(Locale.JAPAN, tab.getResources().getConfiguration().locale);
		assertEquals("連絡先を追加", tab.getString(R.string.add_contact));
		shadowOf(tab).clickMenuItem(4);
		assertEquals(3, GridModesTest.dialog().getListView().getCheckedItemPosition());
	}

	private static void slide(SeekBar bar) {
		// One right-key press moves the bar one step. Idling the main looper runs posted work
		// before the asserts.
		bar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void iconAndTextSizeNamesAndListModeAreAppliedAndHoldAtTheNextStart() throws Exception {
		Saved.contacts("Favorites", Saved.contact("Ann", "0911"), Saved.contact("Bob", "0922"));
		Main main = MainTest.start();
		CallEasyActivity tab = MainTest.shownTab(main);
		shadowOf(tab).clickMenuItem(13);
		assertEquals(View.VISIBLE, tab.adjustLayout.getVisibility());
		assertTrue(tab.nameCheckBox.isChecked());
		int iconStep = tab.iconSizeSeekBar.getProgress();
		// The label shows the step plus one, so progress 0 reads "1".
		assertEquals(Integer.toString(iconStep + 1), tab.iconSizeText.getText().toString());

		tab.nameCheckBox.performClick();
		slide(tab.iconSizeSeekBar);
		slide(tab.textSizeSeekBar);
		assertEquals(Integer.toString(tab.iconSizeSeekBar.getProgress() + 1), tab.iconSizeText.getText().toString());
		// Icon size is unitStep times progress plus margin. Text size is progress*2+10, so
		// progress 3 gives 16.
		assertEquals(tab.unitStep * tab.iconSizeSeekBar.getProgress() + tab.margin, CallEasyActivity.getIconSize());
		assertEquals(tab.textSizeSeekBar.getProgress() * 2 + 10, CallEasyActivity.getTextSize());
		// Unchecking names hides the name view in the first cell.
		assertEquals(View.GONE, tab.gridView.getChildAt(0).findViewById(R.id.textViewName_gv_item).getVisibility());
		tab.listViewButton.performClick();
		ShadowLooper.idleMainLooper();
		// List mode means one column with horizontal cells.
		assertEquals(1, tab.gridView.getNumColumns());
		assertEquals(LinearLayout.HORIZONTAL, ((LinearLayout) tab.gridView.getChildAt(0)).getOrientation());
		tab.confirmAdjustButton.performClick();
		assertEquals(View.INVISIBLE, tab.adjustLayout.getVisibility());
		restarted(main);

		int iconSize = CallEasyActivity.getIconSize();
		// These statics outlive the activity, so they are overwritten with other values. The next
		// start must then restore the saved ones.
		CallEasyActivity.iconSize = 67;
		CallEasyActivity.nameVisible = true;
		CallEasyActivity.gridType = 0;
		tab = MainTest.shownTab(MainTest.start());
		shadowOf(tab).clickMenuItem(13);
		assertFalse(tab.nameCheckBox.isChecked());
		assertEquals(iconSize, CallEasyActivity.getIconSize());
		assertEquals(1, tab.gridView.getNumColumns());
		tab.gridViewButton.performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(tab.gridView.getNumColumns() > 1);
	}

	@Test
	public void aboutShowsTheVersionAndItsDirectionsOpenTheManual() {
		CallEasyActivity tab = MainTest.shownTab(MainTest.start());
		shadowOf(tab).clickMenuItem(11);
		// Menu item 11 shows the about dialog, and its positive button opens About.
		assertEquals("About Version1.0", shadowOf(GridModesTest.dialog()).getMessage().toString());
		GridModesTest.press(DialogInterface.BUTTON_POSITIVE);
		About about = AddContactsTest.open(About.class);
		assertEquals("file:///android_asset/user_manual.html", shadowOf(about.webView).getLastLoadedUrl());

		RuntimeEnvironment.setQualifiers("zh-rTW");
		// About is built directly here so it reads the zh-rTW resources and loads the rtw- manual.
		about = org.robolectric.Robolectric.buildActivity(About.class).setup().get();
		assertEquals("file:///android_asset/rtw-user_manual.html", shadowOf(about.webView).getLastLoadedUrl());
	}

	@Test
	public void exitFinishesTheAppCancelKeepsItAndDirectionsOpenTheManual() {
		Main main = MainTest.start();
		CallEasyActivity tab = MainTest.shownTab(main);
		// Menu item 15: negative keeps Main running, neutral opens About, positive finishes Main.
		shadowOf(tab).clickMenuItem(15);
		GridModesTest.press(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(GridModesTest.dialog().isShowing());
		assertFalse(main.isFinishing());
		shadowOf(tab).clickMenuItem(15);
		GridModesTest.press(DialogInterface.BUTTON_NEUTRAL);
		AddContactsTest.started(About.class);
		shadowOf(tab).clickMenuItem(15);
		GridModesTest.press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(main.isFinishing());
	}
}
