package com.valvitix.call.host;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host stand-in for the phone's media scanner, which Robolectric lacks: starting the camera with a
 * file to write to asks it for a content URI of that file; this one answers with the file's own URI.
 */
@Implements(MediaStore.class)
public class ShadowMediaStoreScanner {
	@Implementation
	protected static Uri scanFile(ContentResolver resolver, File file) {
		return Uri.fromFile(file);
	}
}
