/*
 * Robolectric tests for outgoing calls. A tap on a grid cell opens the CallEasyDial confirm
 * screen, whose confirm button starts the call and whose cancel button starts nothing. Two flags
 * in the PREF_CALLEASY preferences change this: one skips confirmation and one stops calls to
 * ordinary numbers. An ordered broadcast stands in for a call dialled from another app. Its result
 * data shows whether the app held the call for confirmation (null) or let it continue (the
 * number).
 */
package com.valvitix.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CallTest {
	CallEasyActivity tab;

	@Before
	public void grid() throws Exception {
		// Position 0 is Ann with a number and a blue photo, position 1 is the emergency number
		// 112, and position 2 has an empty number.
		Saved.contacts("Favorites", Saved.contact("Ann", "0911-123", Color.BLUE), Saved.contact("Emergency", "112"),
				Saved.contact("Nobody", ""));
		tab = MainTest.shownTab(MainTest.start());
	}

	private CallEasyDial tap(int position) {
		// The position also serves as the item id.
		tab.gridView.performItemClick(tab.gridView.getChildAt(position), position, position);
		return AddContactsTest.open(CallEasyDial.class);
	}

	private static void setting(String key, boolean value) {
		// commit writes at once, so the flag is in place before the next tap reads it.
		RuntimeEnvironment.getApplication().getSharedPreferences("PREF_CALLEASY", 0).edit().putBoolean(key, value).commit();
	}

	/** Sends the broadcast that the phone sends for a call dialled elsewhere; returns the call's number as it goes on. */
	static String dialElsewhere(String number) {
		// Keeps its marker if the final receiver never runs. The array lets the anonymous receiver
		// write the value back.
		final String[] goesOn = { "not delivered" };
		Intent intent = new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, number);
		// The number is the initial result data. The final receiver runs after the app's receivers
		// and reads what they left: null cancels the call, and anything else is the number the
		// call continues with.
		RuntimeEnvironment.getApplication().sendOrderedBroadcast(intent, null, new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent received) {
				goesOn[0] = getResultData();
			}
		}, null, 0, number, null);
		ShadowLooper.idleMainLooper();
		return goesOn[0];
	}

	@Test
	public void tapConfirmsThenCallsAndCancelClosesWithoutACall() {
		CallEasyDial dial = tap(0);
		assertEquals("Ann", AddContactsTest.text(dial.getWindow().getDecorView(), R.id.textViewCallOutConfirmName));
		assertEquals("0911-123", AddContactsTest.text(dial.getWindow().getDecorView(), R.id.textViewCallOutConfirmTel));
		BitmapDrawable photo = (BitmapDrawable) ((ImageButton) dial.findViewById(R.id.imageButtonCallOutConfirm)).getDrawable();
		assertEquals(Color.BLUE, photo.getBitmap().getPixel(20, 20));
		dial.findViewById(R.id.buttonCallOutConfirm).performClick();
		Intent call = AddContactsTest.started(null);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:0911-123", call.getDataString());
		// The confirm screen closes itself after starting the call.
		assertTrue(dial.isFinishing());

		dial = tap(0);
		dial.findViewById(R.id.buttonCallOutCancel).performClick();
		assertTrue(dial.isFinishing());
		// Cancel leaves the queue of started activities empty.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void anEmptyNumberDials112() {
		// Position 2 has an empty number, and confirming it dials 112 instead.
		CallEasyDial dial = tap(2);
		dial.findViewById(R.id.buttonCallOutConfirm).performClick();
		assertEquals("tel:112", AddContactsTest.started(null).getDataString());
	}

	@Test
	public void landscapeUsesTheLandscapeConfirmLayout() {
		// Qualifiers apply to activities built afterwards, so the tap that follows gets the
		// landscape resources.
		RuntimeEnvironment.setQualifiers("land");
		CallEasyDial dial = tap(0);
		LinearLayout root = (LinearLayout) dial.findViewById(R.id.imageButtonCallOutConfirm).getParent();
		// A horizontal parent shows that the landscape layout sets the photo beside the other
		// views.
		assertEquals(LinearLayout.HORIZONTAL, root.getOrientation());
	}

	@Test
	public void withConfirmOffATapCallsAtOnce() {
		// With confirmation off, no CallEasyDial opens, and the call intent is the next started
		// activity.
		setting("ConfirmAllCallOut", false);
		tab.gridView.performItemClick(tab.gridView.getChildAt(0), 0, 0);
		Intent call = AddContactsTest.started(null);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:0911-123", call.getDataString());
	}

	@Test
	public void stopAllShowsTheStopMessageButEmergencyNumbersStillConfirm() {
		setting("StopAllCallOut", true);
		CallEasyDial dial = tap(0);
		// The stop layout has no confirm button, only a return button.
		assertNull(dial.findViewById(R.id.buttonCallOutConfirm));
		dial.findViewById(R.id.buttonStopCallOutReturn).performClick();
		assertTrue(dial.isFinishing());

		// Position 1 holds 112, which still gets the normal confirm screen.
		dial = tap(1);
		dial.findViewById(R.id.buttonCallOutConfirm).performClick();
		assertEquals("tel:112", AddContactsTest.started(null).getDataString());
	}

	@Test
	public void aCallDialledElsewhereIsHeldForTheConfirmScreenWhichFindsItsContact() {
		Saved.addressBook("Gina", Color.GREEN, "02-8765-4321", Phone.TYPE_HOME);
		Saved.addressBook("Hank", null, "0977", Phone.TYPE_MOBILE);

		// 0287654321 matches Gina's 02-8765-4321, so the lookup compares digits without the
		// dashes.
		assertNull(dialElsewhere("0287654321"));
		CallEasyDial dial = AddContactsTest.open(CallEasyDial.class);
		assertEquals(true, dial.getIntent().getBooleanExtra("FROM_RECEIVER", false));
		assertEquals("Gina", AddContactsTest.text(dial.getWindow().getDecorView(), R.id.textViewCallOutConfirmName));
		BitmapDrawable photo = (BitmapDrawable) ((ImageButton) dial.findViewById(R.id.imageButtonCallOutConfirm)).getDrawable();
		assertEquals(Color.GREEN, photo.getBitmap().getPixel(80, 80));

		// An unknown number is held too, and its confirm screen labels it as an unknown contact.
		assertNull(dialElsewhere("0999"));
		dial = AddContactsTest.open(CallEasyDial.class);
		assertEquals(dial.getString(R.string.unknow_contact),
				AddContactsTest.text(dial.getWindow().getDecorView(), R.id.textViewCallOutConfirmName));
		dial.findViewById(R.id.buttonCallOutConfirm).performClick();
		assertEquals("tel:0999", AddContactsTest.started(null).getDataString());

		// The call started by confirming sends this broadcast, which passes once; the next dial of
		// the same number is held again.
		assertEquals("0999", dialElsewhere("0999"));
		assertNull(dialElsewhere("0999"));
	}

	@Test
	public void withConfirmOffCallsDialledElsewhereGoOn() {
		setting("ConfirmAllCallOut", false);
		// With confirmation off, the number continues unchanged and no screen starts.
		assertEquals("0977", dialElsewhere("0977"));
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}
}
