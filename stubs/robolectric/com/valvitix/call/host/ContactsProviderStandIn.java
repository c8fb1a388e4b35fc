package com.valvitix.call.host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;

/**
 * Host stand-in for the phone's address book (the contacts provider, authority
 * com.android.contacts), which Robolectric does not have. An in-memory SQLite database holds
 * contacts (_id, display_name, photo_id, and the photo in data15) and phone rows (_id, contact_id,
 * data1 number, data2 type). It answers the URIs the app uses, passing the app's projection,
 * selection and sort order to SQLite, and takes inserts of contacts and phone rows, so that runs
 * and tests put in their own contacts. Register it with
 * Robolectric.setupContentProvider(ContactsProviderStandIn.class, ContactsContract.AUTHORITY).
 */
public class ContactsProviderStandIn extends ContentProvider {
	private static final int CONTACTS = 1;
	private static final int CONTACT = 2;
	private static final int PHOTO = 3;
	private static final int PHONES = 4;
	private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
	static {
		MATCHER.addURI(ContactsContract.AUTHORITY, "contacts", CONTACTS);
		MATCHER.addURI(ContactsContract.AUTHORITY, "contacts/#", CONTACT);
		MATCHER.addURI(ContactsContract.AUTHORITY, "contacts/#/photo", PHOTO);
		MATCHER.addURI(ContactsContract.AUTHORITY, "data/phones", PHONES);
	}
	private SQLiteDatabase db;

	@Override
	public boolean onCreate() {
		db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY, display_name TEXT, photo_id INTEGER, data15 BLOB)");
		db.execSQL("CREATE TABLE phones (_id INTEGER PRIMARY KEY, contact_id INTEGER, data1 TEXT, data2 INTEGER)");
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		switch (MATCHER.match(uri)) {
		case CONTACTS:
			return db.query("contacts", projection, selection, selectionArgs, null, null, sortOrder == null ? "_id" : sortOrder);
		case CONTACT:
			return db.query("contacts", projection, "_id=?", new String[] { uri.getPathSegments().get(1) }, null, null, null);
		case PHOTO:
			return db.query("contacts", projection, "_id=? AND data15 IS NOT NULL", new String[] { uri.getPathSegments().get(1) }, null, null, null);
		case PHONES:
			return db.query("phones", projection, selection, selectionArgs, null, null, sortOrder == null ? "_id" : sortOrder);
		default:
			return null;
		}
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		switch (MATCHER.match(uri)) {
		case CONTACTS:
			return ContentUris.withAppendedId(uri, db.insert("contacts", null, values));
		case PHONES:
			return ContentUris.withAppendedId(uri, db.insert("phones", null, values));
		default:
			return null;
		}
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		// Removes nothing and reports 0 rows, unlike the real contacts provider, which deletes
		// matching rows.
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		// Changes nothing, unlike the real provider, which updates matching rows.
		return 0;
	}
}
