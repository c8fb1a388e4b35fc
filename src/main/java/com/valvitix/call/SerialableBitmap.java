/*
 * Holds image bytes and a name in a Serializable form, with static helpers that convert a Bitmap
 * to PNG bytes and back; both helpers return null for null input.
 */
package com.valvitix.call;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;

public class SerialableBitmap implements Serializable {
	private byte[] imageBytes = null;
	private String name = null;
	
	public SerialableBitmap(byte[] image, String name) {
		this.imageBytes = image;
		this.name = name;
	}
	
	public final byte[] getImageBytes() {
		return imageBytes;
	}
	
	public static Bitmap decodeBitmap(byte[] bitmapBytes) {
		if (null == bitmapBytes) {
			return null;
		}
		// decodeByteArray returns null when the bytes are not a decodable image.
		Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapBytes, 0, bitmapBytes.length);
		return bitmap;
	}
	
	public static byte[] encodeBitmap(Bitmap bitmap) {
		 if (null == bitmap) {
			 return null;
		 }
		 ByteArrayOutputStream bitmapBytes = new ByteArrayOutputStream();
		 // PNG is lossless, so the quality argument 0 is ignored.
		 bitmap.compress(Bitmap.CompressFormat.PNG, 0, bitmapBytes);
		 byte[] bytes = bitmapBytes.toByteArray();
		 
		 return bytes;
	}
}
