/*
 * Drives the home-screen widgets end to end. Contacts are seeded through Saved.addressBook and
 * widgets are created with ShadowAppWidgetManager. ConfigCallEasyWidgetPage is then answered with
 * a picked contact URI, and the test checks the rendered widget views, the dial screen reached by
 * tapping a widget, the per-widget data file and the cancel paths.
 */
package com.valvitix.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.widget.ImageButton;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
	/**
	 * Shadow of the app's widget manager. createWidget creates the provider and renders the
	 * widget's layout.
	 */
	private final ShadowAppWidgetManager home = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));

	private ConfigCallEasyWidgetPage configure(int widgetId, long contactId) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfigCallEasyWidgetPage.class)
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
		ConfigCallEasyWidgetPage page = Robolectric.buildActivity(ConfigCallEasyWidgetPage.class, intent).setup().get();
		// Answers the last started intent (expected to be the contact picker opened at setup) with
		// a content URI ending in the contact id.
		shadowOf(page).receiveResult(AddContactsTest.started(null), Activity.RESULT_OK,
				new Intent().setData(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId)));
		return page;
	}

	@Test
	public void configuredWidgetsShowTheirContactsCallThemAndRemovalDeletesTheFile() throws Exception {
		long ivy = Saved.addressBook("Ivy", Color.CYAN, "0911", Phone.TYPE_MOBILE);
		long jon = Saved.addressBook("Jon", null, "0922", Phone.TYPE_MOBILE, "0933", Phone.TYPE_WORK);
		int small = home.createWidget(AppWidget_1x1.class, R.layout.calleasy_widget_ui);
		// Before configuration the widget shows the layout's placeholder texts.
		assertEquals("name", AddContactsTest.text(home.getViewFor(small), R.id.textViewName));
		assertEquals("tel", AddContactsTest.text(home.getViewFor(small), R.id.textViewTel));

		ConfigCallEasyWidgetPage page = configure(small, ivy);
		page.findViewById(R.id.buttonConfirm).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
		assertEquals(small, shadowOf(page).getResultIntent().getIntExtra("appWidgetId", 0));
		assertEquals("Ivy", AddContactsTest.text(home.getViewFor(small), R.id.textViewName));

		int big = home.createWidget(AppWidget_2x2.class, R.layout.calleasy_widget_ui_2x2);
		page = configure(big, jon);
		// Jon has no photo in the address book, yet the page is expected to hold a photo.
		assertNotNull(page.photo);
		MultiPhoneSelectList numbers = AddContactsTest.open(MultiPhoneSelectList.class);
		// Jon has two numbers; position 1 is expected to give "0933", the work number.
		shadowOf(numbers.getListView()).performItemClick(1);
		AddContactsTest.handBack(page, numbers);
		page.findViewById(R.id.imageButtonConfig).performClick();
		Intent image = AddContactsTest.started(null);
		assertEquals("image/*", image.getType());
		File png = new File(Saved.dir(), "widget.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			// A green 40x40 PNG is handed back as the picked image for the big widget.
			out.write(SerialableBitmap.encodeBitmap(Saved.contact("x", "", Color.GREEN).getPhoto()));
		}
		shadowOf(page).receiveResult(image, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(png)));
		page.findViewById(R.id.buttonConfirm).performClick();
		assertEquals("0933", AddContactsTest.text(home.getViewFor(big), R.id.textViewTel));
		// Configuring the big widget leaves the small one's number unchanged.
		assertEquals("0911", AddContactsTest.text(home.getViewFor(small), R.id.textViewTel));

		home.getViewFor(big).findViewById(R.id.imageButtonCallEasy).performClick();
		CallEasyDial dial = AddContactsTest.open(CallEasyDial.class);
		assertEquals("Jon", AddContactsTest.text(dial.getWindow().getDecorView(), R.id.textViewCallOutConfirmName));
		BitmapDrawable photo = (BitmapDrawable) ((ImageButton) dial.findViewById(R.id.imageButtonCallOutConfirm)).getDrawable();
		// (80, 80) lies outside a 40x40 bitmap, so the shown photo must have been scaled up. Green
		// proves it is the picked image.
		assertEquals(Color.GREEN, photo.getBitmap().getPixel(80, 80));
		dial.findViewById(R.id.buttonCallOutConfirm).performClick();
		assertEquals("tel:0933", AddContactsTest.started(null).getDataString());

		// Each configured widget gets its own widgetdata/<id>_widget.ser file, which the delete
		// broadcast removes.
		File file = new File(Saved.dir(), "widgetdata/" + small + "_widget.ser");
		assertTrue(file.exists());
		home.getAppWidgetProviderFor(small).onReceive(RuntimeEnvironment.getApplication(),
				new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, small));
		assertFalse(file.exists());
	}

	@Test
	public void theConfigurePageWithoutAWidgetIdIsCancelledAtOnceAndCancelCloses() {
		ConfigCallEasyWidgetPage page = Robolectric.buildActivity(ConfigCallEasyWidgetPage.class,
				new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)).setup().get();
		// An invalid widget id makes the page finish at once with RESULT_CANCELED.
		assertTrue(page.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());

		page = Robolectric.buildActivity(ConfigCallEasyWidgetPage.class,
				new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 5)).setup().get();
		page.findViewById(R.id.buttonCancel).performClick();
		assertTrue(page.isFinishing());
		// Cancel writes no data file for widget 5.
		assertFalse(new File(Saved.dir(), "widgetdata/5_widget.ser").exists());
	}
}
