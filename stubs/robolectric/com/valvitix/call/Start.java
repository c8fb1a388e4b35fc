package com.valvitix.call;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.provider.ContactsContract;
import android.view.View;

import com.valvitix.call.host.ContactsProviderStandIn;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Host stand-in for a phone's launcher: starts Main under Robolectric as a user's tap on the app
 * icon would, prints what it shows and saves a screenshot of its window to target/start.png.
 * Run it with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Robolectric.setupContentProvider(ContactsProviderStandIn.class, ContactsContract.AUTHORITY);
		// Starts Main with an intent naming only its class, whereas a launcher tap sends
		// ACTION_MAIN with CATEGORY_LAUNCHER.
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		ShadowLooper.idleMainLooper();
		System.out.println("Tabs: " + Main.getTabNames());
		System.out.println("Shown tab: " + Main.tabHost.getCurrentTabTag() + " ("
				+ Main.getTabNames().get(Main.tabHost.getCurrentTab()) + ")");
		CallEasyActivity tab = (CallEasyActivity) main.getCurrentActivity();
		System.out.println("Contacts in the shown group: " + CallEasyActivity.contacts.size());
		for (Object item : CallEasyActivity.contacts) {
			CallEasyContact contact = (CallEasyContact) item;
			System.out.println("  " + contact.getName() + "  " + contact.getTel());
		}
		System.out.println("Add contact button shown: "
				+ (tab.addContactButton.getVisibility() == View.VISIBLE));
		View window = ((Activity) main).getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(shot));
		File file = new File("target/start.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: " + file.getAbsolutePath());
	}
}
