package com.valvitix.call.utility;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import java.util.regex.Pattern;

public final class SeedUtility {

	/**
	 * Sets an Activity to full screen. Necessary to call before the
	 * setContentView() call.
	 * 
	 * @param activity
	 */
	public static void setFullScreen(Activity activity) {
		// requesting to turn the title OFF
		activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// making it full screen
		activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	/**
	 * Tests whether a string value is numeric.
	 * 
	 * @param str
	 *            The value to test.
	 * @return True if the value is numeric, otherwise false.
	 */
	public static boolean isNumeric(String str) {
		// matches() must cover the whole string. Only ASCII digits count, so "", "-5", "1.0" and "
		// 7" give false. A null argument makes the matcher call throw.
		Pattern pattern = Pattern.compile("[0-9]+");
		return pattern.matcher(str).matches();
	}

	/**
	 * Enumeration on different Mime Type
	 */
	public enum MimeType {
		UNKOWN, IMAGE, VIDEO, AUDIO, TEXT, SER,
	}

	/**
	 * Three fixed 16-entry tables, filled once when the class loads and never reassigned.
	 */
	final static int[] sparseTable;
	final static int[] permutationA;
	final static int[] permutationB;
	static {
		sparseTable = new int[] { 0x0A, 0x12, 0x09, 0x10, 0x13, 0x00, 0x02, 0x20, 0x14, 0x16, 0x26, 0x27, 0x03, 0x04,
				0x06, 0x2F, };
		permutationA = new int[] { 0x24, 0x0C, 0x23, 0x11, 0x25, 0x18, 0x19, 0x1B, 0x17, 0x29, 0x2B, 0x2C, 0x1C, 0x1D,
				0x1E, 0x1F, };
		permutationB = new int[] { 0x05, 0x0B, 0x21, 0x22, 0x01, 0x2D, 0x2E, 0x1A, 0x0E, 0x15, 0x0D, 0x28, 0x2A, 0x0F,
				0x07, 0x08, };
	}
}
