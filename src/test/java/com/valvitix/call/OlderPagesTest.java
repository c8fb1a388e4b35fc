/*
 * Robolectric tests for the separate edit and delete pages. Both pages are opened with Group and
 * TabName extras and read the contacts stored under that tab's tag. The edit page replaces the
 * tapped contact in place. The delete page asks before removing, finishes once the group is empty,
 * and starts Main on that tab when it stops.
 */
package com.valvitix.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.GridView;

import java.io.File;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class OlderPagesTest {
	@Before
	public void tabs() throws Exception {
		Saved.groups("Favorites", "Work");
		// Contacts are stored under the tab tag tab1, which the pages below receive as TabName.
		Saved.contacts("tab1", Saved.contact("Kim", "0911"), Saved.contact("Lee", "0922"));
		MainTest.start();
	}

	private static <T extends Activity> ActivityController<T> page(Class<T> type) {
		// Each page takes its group and tab from these extras.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("Group", "Work").putExtra("TabName", "tab1");
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		ShadowLooper.idleMainLooper();
		return controller;
	}

	private static void tap(GridView grid, int position) {
		grid.performItemClick(grid.getChildAt(position), position, position);
	}

	@Test
	public void editPageReplacesTheTappedContactInPlace() throws Exception {
		CallEasyActivityEditPage page = page(CallEasyActivityEditPage.class).get();
		assertEquals(2, page.gridView.getAdapter().getCount());
		tap(page.gridView, 1);
		ConfigCallEasyActivityPage_EditContact edit = AddContactsTest.open(ConfigCallEasyActivityPage_EditContact.class);
		assertEquals("Lee", edit.nameInput.getText().toString());
		edit.nameInput.setText("Lin");
		edit.findViewById(R.id.buttonConfirm).performClick();
		// Removes the storage folder before the result arrives; the save still succeeds, as the
		// read below shows.
		for (File file : Saved.dir().listFiles()) file.delete();
		assertTrue(Saved.dir().delete());
		AddContactsTest.handBack(page, edit);
		assertEquals(Arrays.asList("Kim", "Lin"), Saved.names("tab1"));
	}

	@Test
	public void deletePageRemovesAfterAskingClosesWhenEmptyAndOpensMainWhenLeft() throws Exception {
		page(CallEasyActivityEditPage.class);
		ActivityController<CallEasyActivityDeletePage> controller = page(CallEasyActivityDeletePage.class);
		CallEasyActivityDeletePage page = controller.get();
		tap(page.gridView, 0);
		GridModesTest.press(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(Arrays.asList("Kim", "Lee"), Saved.names("tab1"));
		tap(page.gridView, 0);
		// The question shows the name, a newline, then the number.
		assertEquals("Kim\n0911", shadowOf(GridModesTest.dialog()).getMessage().toString());
		GridModesTest.press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(Arrays.asList("Lee"), Saved.names("tab1"));
		tap(page.gridView, 0);
		GridModesTest.press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(Arrays.asList(), Saved.names("tab1"));
		// Removing the last contact finishes the page.
		assertTrue(page.isFinishing());

		// Stopping the emptied page starts Main with the page's tab tag.
		controller.pause().stop();
		assertEquals("tab1", AddContactsTest.started(Main.class).getStringExtra("TabName"));
	}
}
