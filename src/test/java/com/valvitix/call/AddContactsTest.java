/*
 * Robolectric tests for the ways contacts are added: the multi-number picker opened from the menu,
 * default icons for contacts without a photo, and the add page with its contact, number and photo
 * picks. Each flow follows the same cycle. The app records a start request, started pops that
 * request, open builds the page from that intent, the test drives the page's views, and handBack
 * gives the page's result to the activity that asked for it. Each test then reads back the stored
 * group to check what was saved.
 */
package com.valvitix.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.valvitix.call.multiselect.ContactItem;
import com.valvitix.call.multiselect.GridPickDefaultIconsForContactsWithoutPhoto;
import com.valvitix.call.multiselect.IconChoice;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AddContactsTest {
	/**
	 * Runs before each test. Carol has two numbers and Dave has one, so the picker lists three
	 * rows, with Carol's two first.
	 */
	@Before
	public void addressBook() {
		Saved.addressBook("Carol", Color.BLUE, "0911-111", Phone.TYPE_MOBILE, "02-2222", Phone.TYPE_HOME);
		Saved.addressBook("Dave", null, "0933-333", Phone.TYPE_WORK);
	}

	/** The intent that the app asked the host to start, checked against the expected class. */
	static Intent started(Class<?> expected) {
		// Pops the oldest recorded start request, so each call consumes exactly one start.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertNotNull(intent);
		// A null class skips the component check; the pick intents tested below name no component.
		if (expected != null) assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}

	static <T extends Activity> T open(Class<T> page) {
		// Building from the started intent passes its extras to the page; setup runs create, start
		// and resume, and the idle lets work the page has posted finish.
		T activity = Robolectric.buildActivity(page, started(page)).setup().get();
		ShadowLooper.idleMainLooper();
		return activity;
	}

	/** Types into the search box and waits for the filter, which runs on its own thread. */
	static int search(MultiPhoneNumberChooseListActivity picker, String text) throws InterruptedException {
		ListView rows = (ListView) picker.findViewById(R.id.listViewPhoneSelect);
		((EditText) picker.findViewById(R.id.inputSearch)).setText(text);
		// Starting at -1 forces at least one round. The loop polls until the count stays the same
		// across one 40 ms wait, giving up after 50 rounds, about two seconds.
		int before = -1;
		for (int i = 0; i < 50 && before != rows.getAdapter().getCount(); i++) {
			before = rows.getAdapter().getCount();
			Thread.sleep(40);
			ShadowLooper.idleMainLooper();
		}
		// Counts the laid-out rows rather than the adapter entries, so the result is what the list
		// actually shows.
		return rows.getChildCount();
	}

	/** Hands a finished page's result back to the activity that started it, as the host does. */
	static void handBack(Activity requester, Activity page) {
		// The page's own start intent is passed as the request, so the shadow can match it to the
		// request code the requester used.
		shadowOf(requester).receiveResult(page.getIntent(), shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
		ShadowLooper.idleMainLooper();
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void addContactsFromTheMenuAppendsCheckedNumbersAndSavesTheGroup() throws Exception {
		Main main = MainTest.start();
		CallEasyActivity tab = MainTest.shownTab(main);
		// Menu item 7 opens the multi-number picker from the shown tab.
		shadowOf(tab).clickMenuItem(7);
		MultiPhoneNumberChooseListActivity picker = open(MultiPhoneNumberChooseListActivity.class);
		ListView rows = (ListView) picker.findViewById(R.id.listViewPhoneSelect);
		assertEquals(3, rows.getChildCount());
		assertEquals("Carol", text(rows.getChildAt(0), R.id.text_name));
		assertEquals("0911-111", text(rows.getChildAt(0), R.id.text_phone));
		assertEquals("Dave", text(rows.getChildAt(2), R.id.text_name));
		// The filter matches both names and numbers: "car" leaves Carol's two rows, "2222" leaves
		// only her home number, and an empty query brings back all three.
		assertEquals(2, search(picker, "car"));
		assertEquals(1, search(picker, "2222"));
		assertEquals(0, search(picker, "nobody"));
		assertEquals(3, search(picker, ""));
		// Checks row 1, Carol's home number 02-2222, and row 2, Dave's number, so each of them
		// appears once in the saved group.
		rows.getChildAt(1).findViewById(R.id.checkbox).performClick();
		rows.getChildAt(2).findViewById(R.id.checkbox).performClick();
		picker.findViewById(R.id.buttonPhoneSelectPageOK).performClick();

		// The OK result goes back to the tab, which appends the checked contacts and writes the
		// group.
		handBack(tab, picker);

		assertEquals(Arrays.asList("Carol", "Dave"), Saved.names("Favorites"));
		// A fresh start reads the group back from storage. A cancelled picker afterwards leaves
		// both the group and Carol's chosen number unchanged.
		CallEasyActivity again = MainTest.shownTab(MainTest.start());
		shadowOf(again).clickMenuItem(7);
		picker = open(MultiPhoneNumberChooseListActivity.class);
		picker.findViewById(R.id.buttonPhoneSelectPageCancel).performClick();
		handBack(again, picker);
		assertEquals(Arrays.asList("Carol", "Dave"), Saved.names("Favorites"));
		assertEquals("02-2222", ((CallEasyContact) CallEasyActivity.contacts.get(0)).getTel());
		assertEquals("Dave", MainTest.cellName(again, 1));
	}

	@Test
	public void checkedDefaultIconsAreSavedAndOnlyTheyRotateForContactsWithoutPhoto() throws Exception {
		// Erin, like Dave, has no color, so two contacts need default icons.
		Saved.addressBook("Erin", null, "0944", Phone.TYPE_MOBILE);
		CallEasyActivity tab = MainTest.shownTab(MainTest.start());
		shadowOf(tab).clickMenuItem(14);
		GridPickDefaultIconsForContactsWithoutPhoto pick = open(GridPickDefaultIconsForContactsWithoutPhoto.class);
		android.widget.GridView icons = (android.widget.GridView) pick.findViewById(R.id.gridViewIcon);
		for (int i = 0; i < icons.getChildCount(); i++) {
			// Clicks every icon except positions 2 and 5. The saved flags below show that this
			// turned position 0 off and left 5 on, so each box starts out checked.
			if (i != 2 && i != 5) ((CheckBox) icons.getChildAt(i).findViewById(R.id.checkBox_pick_icon)).performClick();
		}
		pick.findViewById(R.id.buttonPickIconOK).performClick();
		// Each flag is stored under DefaultIcon plus its position. The fallback given is the
		// opposite of the expected value, so a missing key fails the test.
		assertEquals(false, pick.getSharedPreferences("DefaultIcon", 0).getBoolean("DefaultIcon0", true));
		assertEquals(true, pick.getSharedPreferences("DefaultIcon", 0).getBoolean("DefaultIcon5", false));

		tab = MainTest.shownTab(MainTest.start());
		int icon2 = ((IconChoice) Main.getIconItems().get(2)).getIconResId();
		int icon5 = ((IconChoice) Main.getIconItems().get(5)).getIconResId();
		shadowOf(tab).clickMenuItem(7);
		MultiPhoneNumberChooseListActivity picker = open(MultiPhoneNumberChooseListActivity.class);
		// Carol has a photo and gets no icon resource. Dave and Erin, at entries 2 and 3, take the
		// two kept icons in order: icon 2, then icon 5.
		assertEquals(0, ((ContactItem) picker.contacts.get(0)).getResourceId());
		assertEquals(icon2, ((ContactItem) picker.contacts.get(2)).getResourceId());
		assertEquals(icon5, ((ContactItem) picker.contacts.get(3)).getResourceId());
	}

	@Test
	public void addPagePicksAContactChoosesOneOfItsNumbersAndAPhotoAndSavesIt() throws Exception {
		// The returned row id is used to build the contact URI that the pick result carries.
		long frank = Saved.addressBook("Frank", null, "0955", Phone.TYPE_MOBILE, "0966", Phone.TYPE_WORK);
		CallEasyActivity tab = MainTest.shownTab(MainTest.start());
		shadowOf(tab).clickMenuItem(1);
		ConfigCallEasyActivityPage_AddContact page = open(ConfigCallEasyActivityPage_AddContact.class);
		// Opening the add page starts a contact pick at once; the test answers it with Frank's
		// URI.
		Intent pick = started(null);
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(page).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(android.content.ContentUris.withAppendedId(android.provider.ContactsContract.Contacts.CONTENT_URI, frank)));
		assertEquals("Frank", page.nameInput.getText().toString());
		// Frank has two numbers, so the page opens a chooser. Each item reads type label, newline,
		// number, and item 1 is his work number.
		MultiPhoneSelectList numbers = open(MultiPhoneSelectList.class);
		assertEquals("Work\n0966", numbers.getListAdapter().getItem(1));
		shadowOf(numbers.getListView()).performItemClick(1);
		handBack(page, numbers);
		assertEquals("0966", page.phoneInput.getText().toString());

		page.findViewById(R.id.imageButtonConfig).performClick();
		Intent image = started(null);
		assertEquals("image/*", image.getType());
		// The picked image is a real file, encoded from a green contact photo and returned as a
		// file URI.
		java.io.File png = new java.io.File(Saved.dir(), "picked.png");
		try (java.io.FileOutputStream out = new java.io.FileOutputStream(png)) {
			out.write(SerialableBitmap.encodeBitmap(Saved.contact("x", "", Color.GREEN).getPhoto()));
		}
		shadowOf(page).receiveResult(image, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(png)));
		// The received image is scaled to the page's 160-pixel photo size.
		assertEquals(160, page.photo.getWidth());
		page.findViewById(R.id.buttonConfirm).performClick();
		handBack(tab, page);

		assertEquals(Arrays.asList("Frank"), Saved.names("Favorites"));
		CallEasyContact saved = (CallEasyContact) Saved.read("FavoritesCallEasyApp.ser").get(0);
		assertEquals("0966", saved.getTel());
		// The centre pixel (80, 80) of the 160-pixel photo is still the picked green after the
		// contact is stored and read back.
		assertEquals(Color.GREEN, saved.getPhoto().getPixel(80, 80));
	}
}
