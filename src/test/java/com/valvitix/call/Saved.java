/*
 * Seeds and reads the app's serialized files in the OceanicCallEasy folder on external storage, so
 * tests can start the app with given groups and contacts and check what it saved. Each file is a
 * run of separately written objects rather than one list object: write calls writeObject once per
 * item, and read pulls objects until the stream ends. Group names go in CallEasyAppGroup.ser and
 * each group's contacts in "<group>CallEasyApp.ser". The contacts provider is also filled through
 * addressBook.
 */
package com.valvitix.call;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import com.valvitix.call.host.ContactsProviderStandIn;

/** The app's files on external storage, as tests write and read them. */
final class Saved {
	/**
	 * Every file path here goes through this method, so storage always reads as mounted and the
	 * folder exists before any write.
	 */
	static File dir() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File dir = new File(Environment.getExternalStorageDirectory(), "OceanicCallEasy");
		dir.mkdirs();
		return dir;
	}

	static void groups(String... names) throws Exception {
		// The Object[] cast makes asList give a List<Object>, which write requires; a plain
		// String[] would give a List<String>.
		write(new File(dir(), "CallEasyAppGroup.ser"), Arrays.asList((Object[]) names));
	}

	static void contacts(String group, CallEasyContact... contacts) throws Exception {
		// Ids are set to list positions. For example, contacts("Family", a, b) gives a id 0 and b
		// id 1 in FamilyCallEasyApp.ser. Without this, every contact made by contact() would keep
		// id 0.
		for (int i = 0; i < contacts.length; i++) contacts[i].setId(i);
		write(new File(dir(), group + "CallEasyApp.ser"), Arrays.asList((Object[]) contacts));
	}

	static CallEasyContact contact(String name, String tel, int color) {
		// The 40x40 photo is filled with one colour, so tests can identify a shown photo by
		// sampling a pixel.
		Bitmap photo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		photo.eraseColor(color);
		return new CallEasyContact(0, photo, name, tel);
	}

	static CallEasyContact contact(String name, String tel) {
		return contact(name, tel, Color.RED);
	}

	static List<Object> read(String fileName) throws Exception {
		List<Object> items = new ArrayList<>();
		File file = new File(dir(), fileName);
		// A missing file gives an empty list instead of an exception.
		if (!file.exists()) return items;
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
			while (true) items.add(in.readObject());
		} catch (java.io.EOFException end) {
			// The loop stops only at the end of the stream; any other read error propagates to the
			// test.
			return items;
		}
	}

	static List<String> names(String group) throws Exception {
		List<String> names = new ArrayList<>();
		for (Object contact : read(group + "CallEasyApp.ser")) names.add(((CallEasyContact) contact).getName());
		return names;
	}

	/** Puts a contact into the address book stand-in; numbers are given with their Phone.TYPE. */
	static long addressBook(String name, Integer photoColor, Object... numbersAndTypes) {
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		// Probes for a registered contacts provider. If none is found, ContactsProviderStandIn is
		// registered; otherwise the probe client is closed. Repeated calls in one test therefore
		// share the same provider and its rows.
		android.content.ContentProviderClient client = resolver.acquireContentProviderClient(ContactsContract.AUTHORITY);
		if (client == null) {
			Robolectric.setupContentProvider(ContactsProviderStandIn.class, ContactsContract.AUTHORITY);
		} else {
			client.close();
		}
		ContentValues values = new ContentValues();
		values.put(ContactsContract.Contacts.DISPLAY_NAME, name);
		// A null colour leaves the photo column unset.
		if (photoColor != null) {
			values.put(ContactsContract.Contacts.Photo.PHOTO, SerialableBitmap.encodeBitmap(contact(name, "", photoColor).getPhoto()));
		}
		long id = ContentUris.parseId(resolver.insert(ContactsContract.Contacts.CONTENT_URI, values));
		// Arguments come in number/type pairs. For example, ("0922", TYPE_MOBILE, "0933",
		// TYPE_WORK) inserts two phone rows at i=0 and i=2. An odd count fails on i+1.
		for (int i = 0; i < numbersAndTypes.length; i += 2) {
			ContentValues phone = new ContentValues();
			phone.put(Phone.CONTACT_ID, id);
			phone.put(Phone.NUMBER, (String) numbersAndTypes[i]);
			phone.put(Phone.TYPE, (Integer) numbersAndTypes[i + 1]);
			resolver.insert(Phone.CONTENT_URI, phone);
		}
		return id;
	}

	static void write(File file, List<Object> items) throws Exception {
		// Replaces any existing file rather than appending to it.
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
			for (Object item : items) out.writeObject(item);
		}
	}
}
