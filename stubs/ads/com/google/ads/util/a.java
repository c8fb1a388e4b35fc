package com.google.ads.util;

import android.util.Log;

/**
 * Stand-in for the ad SDK's log helper, which no registry serves: a(String) logs the message.
 */
public final class a {
	public static void a(String message) {
		Log.d("Ads", message);
	}
}
