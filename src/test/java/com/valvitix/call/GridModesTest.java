/*
 * Robolectric tests for the grid's menu modes and gestures. In delete mode a tap asks before
 * removing a contact. In edit mode a tap opens the edit page, whose photo can come from a cropped
 * pick, the camera or the built-in icon grid. A long press followed by a drag reorders the
 * contacts. Every change is checked against the stored group, and some tests also check it against
 * a fresh start.
 */
package com.valvitix.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import com.valvitix.call.multiselect.GridIcon;
import com.valvitix.call.multiselect.IconChoice;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GridModesTest {
	CallEasyActivity tab;

	@Before
	public void grid() throws Exception {
		// Three contacts at positions 0 to 2, with no photos.
		Saved.contacts("Favorites", Saved.contact("Ann", "0911"), Saved.contact("Bob", "0922"), Saved.contact("Cid", "0933"));
		tab = MainTest.shownTab(MainTest.start());
	}

	private void tap(int position) {
		tab.gridView.performItemClick(tab.gridView.getChildAt(position), position, position);
		ShadowLooper.idleMainLooper();
	}

	static AlertDialog dialog() {
		// The latest dialog shown by any activity.
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	/** Presses a button of the shown dialog; the dialog runs its listener from the looper. */
	static void press(int button) {
		dialog().getButton(button).performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void deleteModeAsksThenRemovesAndSavesAndTheLastOneShowsTheAddButton() throws Exception {
		// Menu item 2 puts the grid in delete mode.
		shadowOf(tab).clickMenuItem(2);
		tap(1);
		// The question shows the name, a newline, then the number; the negative button keeps the
		// contact.
		assertEquals("Bob\n0922", shadowOf(dialog()).getMessage().toString());
		press(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(Arrays.asList("Ann", "Bob", "Cid"), Saved.names("Favorites"));

		tap(1);
		press(DialogInterface.BUTTON_POSITIVE);
		// Confirming removes and saves at once; the grid drops to two cells and stays visible.
		assertEquals(Arrays.asList("Ann", "Cid"), Saved.names("Favorites"));
		assertEquals(2, tab.gridView.getAdapter().getCount());
		assertEquals(View.VISIBLE, tab.gridView.getVisibility());

		// Deleting position 0 twice empties the group, after which the grid hides and the add
		// button shows.
		for (int i = 0; i < 2; i++) {
			tap(0);
			press(DialogInterface.BUTTON_POSITIVE);
		}
		assertEquals(Arrays.asList(), Saved.names("Favorites"));
		assertEquals(View.VISIBLE, tab.addContactButton.getVisibility());
		assertEquals(View.GONE, tab.gridView.getVisibility());
	}

	private ConfigCallEasyActivityPage_EditContact edit(int position) {
		// Menu item 3 puts the grid in edit mode, and a tap then opens the edit page for that
		// cell.
		shadowOf(tab).clickMenuItem(3);
		tap(position);
		return AddContactsTest.open(ConfigCallEasyActivityPage_EditContact.class);
	}

	private Intent choosePhotoSource(ConfigCallEasyActivityPage_EditContact page, int index) {
		page.findViewById(R.id.imageButtonConfig).performClick();
		// The photo source list: 0 is pick and crop, 1 is the camera, 2 is the built-in icons.
		shadowOf(dialog()).clickOnItem(index);
		return AddContactsTest.started(null);
	}

	@Test
	public void editModeChangesNameNumberAndPhotoInPlaceAndCancelKeepsThem() throws Exception {
		ConfigCallEasyActivityPage_EditContact page = edit(1);
		assertEquals("Bob", page.nameInput.getText().toString());
		assertEquals("0922", page.phoneInput.getText().toString());
		Intent crop = choosePhotoSource(page, 0);
		assertEquals("image/*", crop.getType());
		// A 280-pixel square crop result arrives under the data extra.
		Bitmap cropped = Bitmap.createBitmap(280, 280, Bitmap.Config.ARGB_8888);
		cropped.eraseColor(Color.YELLOW);
		shadowOf(page).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
		// A transparent corner pixel shows that the photo is drawn rounded.
		assertEquals(Color.TRANSPARENT, page.photo.getPixel(0, 0));
		page.nameInput.setText("Bobby");
		page.phoneInput.setText("0999");
		page.findViewById(R.id.buttonConfirm).performClick();
		AddContactsTest.handBack(tab, page);

		CallEasyContact saved = (CallEasyContact) Saved.read("FavoritesCallEasyApp.ser").get(1);
		assertEquals("Bobby", saved.getName());
		assertEquals("0999", saved.getTel());
		// The stored photo keeps yellow at its centre, (140, 140).
		assertEquals(Color.YELLOW, saved.getPhoto().getPixel(140, 140));
		assertEquals(Arrays.asList("Ann", "Bobby", "Cid"), Saved.names("Favorites"));

		// A second edit is cancelled, so the renamed name is discarded.
		page = edit(0);
		page.nameInput.setText("Zed");
		page.findViewById(R.id.buttonCancel).performClick();
		AddContactsTest.handBack(tab, page);
		assertEquals(Arrays.asList("Ann", "Bobby", "Cid"), Saved.names("Favorites"));
	}

	@Test
	public void cameraAndBuiltInIconPhotosShowRounded() throws Exception {
		ConfigCallEasyActivityPage_EditContact page = edit(0);
		Intent camera = choosePhotoSource(page, 1);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The camera is told to write to the file in EXTRA_OUTPUT, inside an ExampleCallEasy
		// folder; the test writes the shot there itself.
		File shot = new File(((android.net.Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		assertEquals("ExampleCallEasy", shot.getParentFile().getName());
		try (FileOutputStream out = new FileOutputStream(shot)) {
			out.write(SerialableBitmap.encodeBitmap(Saved.contact("x", "", Color.MAGENTA).getPhoto()));
		}
		shadowOf(page).receiveResult(camera, Activity.RESULT_OK, null);
		assertEquals(Color.MAGENTA, page.photo.getPixel(80, 80));
		assertEquals(Color.TRANSPARENT, page.photo.getPixel(0, 0));
		// The page deletes the shot file once it has read it.
		assertFalse(shot.exists());

		choosePhotoSource(page, 2);
		// Built by hand because choosePhotoSource already popped the page's start request for the
		// icon grid.
		GridIcon icons = org.robolectric.Robolectric.buildActivity(GridIcon.class, new Intent(page, GridIcon.class)).setup().get();
		ShadowLooper.idleMainLooper();
		android.widget.GridView grid = (android.widget.GridView) icons.findViewById(R.id.gridViewIcon);
		grid.performItemClick(grid.getChildAt(3), 3, 3);
		// The icon grid returns the chosen icon's resource id under "id".
		assertEquals(((IconChoice) Main.getIconItems().get(3)).getIconResId(), shadowOf(icons).getResultIntent().getIntExtra("id", 0));
		shadowOf(page).receiveResult(new Intent(page, GridIcon.class), Activity.RESULT_OK, shadowOf(icons).getResultIntent());
		// Built-in icons are shown at 160 pixels and rounded as well.
		assertEquals(160, page.photo.getWidth());
		assertEquals(Color.TRANSPARENT, page.photo.getPixel(0, 0));

		// External storage is pointed below a plain file, so the camera folder cannot be made, and
		// choosing the camera then starts nothing.
		File notAFolder = new File(Saved.dir(), "notAFolder");
		notAFolder.createNewFile();
		ShadowEnvironment.setExternalStorageDirectory(new File(notAFolder, "sdcard").toPath());
		page.findViewById(R.id.imageButtonConfig).performClick();
		shadowOf(dialog()).clickOnItem(1);
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	private void touch(int action, View cell) {
		long now = SystemClock.uptimeMillis();
		// Touches the centre of the cell, in the grid's coordinates.
		MotionEvent event = MotionEvent.obtain(now, now, action, cell.getLeft() + cell.getWidth() / 2f, cell.getTop() + cell.getHeight() / 2f, 0);
		tab.gridView.dispatchTouchEvent(event);
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void aLongPressDragMovesTheContactAndTheOrderIsSaved() throws Exception {
		touch(MotionEvent.ACTION_DOWN, tab.gridView.getChildAt(0));
		// Advancing the looper by a second passes the long-press delay, which starts the drag.
		ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
		touch(MotionEvent.ACTION_MOVE, tab.gridView.getChildAt(1));
		touch(MotionEvent.ACTION_MOVE, tab.gridView.getChildAt(2));
		// Dropping Ann on the last cell moves her to the end, and Bob and Cid shift up.
		touch(MotionEvent.ACTION_UP, tab.gridView.getChildAt(2));

		assertEquals(Arrays.asList("Bob", "Cid", "Ann"), Saved.names("Favorites"));
		// A fresh start reads the order back from storage.
		CallEasyActivity again = MainTest.shownTab(MainTest.start());
		assertEquals("Ann", MainTest.cellName(again, 2));
		assertEquals(3, again.gridView.getAdapter().getCount());
	}
}
