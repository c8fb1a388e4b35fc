/*
 * Robolectric tests for how Main starts up: the default group on a first run, one tab per saved
 * group, the last shown tab restored from the Main preferences, and a group file that holds a
 * foreign object. start resets static state that carries over between tests in the same process,
 * launches Main and idles the looper. The other tests in the package reuse start, shownTab and
 * cellName.
 */
package com.valvitix.call;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valvitix.call.out.OutgoingCallReciver;

import java.io.File;
import java.util.Arrays;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	static Main start() {
		// A new process starts from the classes' first values; stored choices override them.
		CallEasyActivity.languageIndex = 0;
		// Cleared so that a pass-once state left by one test's call broadcasts does not reach the
		// next test.
		ReflectionHelpers.setStaticField(OutgoingCallReciver.class, "ignoreNext", false);
		Saved.dir();
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		ShadowLooper.idleMainLooper();
		return main;
	}

	static CallEasyActivity shownTab(Main main) {
		// The tab host's current activity is the tab that is shown.
		return (CallEasyActivity) main.getCurrentActivity();
	}

	static String cellName(CallEasyActivity tab, int position) {
		View cell = tab.gridView.getChildAt(position);
		return ((TextView) cell.findViewById(R.id.textViewName_gv_item)).getText().toString();
	}

	@Test
	public void firstStartCreatesAndSavesTheDefaultGroup() throws Exception {
		Main main = start();

		// With nothing saved, a single Favorites group is created and written.
		assertEquals(Arrays.asList("Favorites"), Saved.read("CallEasyAppGroup.ser"));
		assertEquals(1, main.getTabWidget().getTabCount());
		CallEasyActivity tab = shownTab(main);
		// An empty group hides the grid and shows the add button instead.
		assertEquals(View.GONE, tab.gridView.getVisibility());
		assertEquals(View.VISIBLE, tab.addContactButton.getVisibility());
	}

	@Test
	public void savedGroupsShowOneTabEachAndTheLastShownGroupsContacts() throws Exception {
		Saved.groups("Family", "Work");
		Saved.contacts("Work", Saved.contact("Ann", "0911"), Saved.contact("Bob", "0922"));
		Saved.dir();
		((Context) org.robolectric.RuntimeEnvironment.getApplication())
				.getSharedPreferences("Main", Activity.MODE_PRIVATE).edit()
				.putString("lastRunningTag", "tab1").commit();

		// The stored tag tab1 selects the second tab, which shows Work's two contacts in saved
		// order.
		Main main = start();

		assertEquals(2, main.getTabWidget().getTabCount());
		assertEquals("tab1", main.getTabHost().getCurrentTabTag());
		CallEasyActivity tab = shownTab(main);
		assertEquals(2, tab.gridView.getAdapter().getCount());
		assertEquals("Ann", cellName(tab, 0));
		assertEquals("Bob", cellName(tab, 1));
	}

	@Test
	public void aGroupFileHoldingAnotherClassLoadsOnlyTheContactsBeforeIt() throws Exception {
		// The contact reader rejects the Date that follows Ann, so only the entries read before it
		// load.
		Saved.write(new File(Saved.dir(), "FavoritesCallEasyApp.ser"), Arrays.asList(Saved.contact("Ann", "0911"), new Date()));

		CallEasyActivity tab = shownTab(start());

		assertEquals(1, tab.gridView.getAdapter().getCount());
		assertEquals("Ann", cellName(tab, 0));
	}
}
