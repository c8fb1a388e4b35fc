/*
 * Sends one menu key press and release from a background thread through Instrumentation.
 */
package com.valvitix.call;

import android.app.Instrumentation;
import android.util.Log;
import android.view.KeyEvent;

final class KeySenderThread extends Thread {

	KeySenderThread() {
		keyCode = KeyEvent.KEYCODE_MENU;
	}

	@Override
	public final void run() {
		// sendKeyDownUpSync waits until the event is handled, so it runs on this thread rather
		// than the caller's. Any failure is only logged.
		try {
			(new Instrumentation()).sendKeyDownUpSync(keyCode);
		} catch (Exception exception) {
			Log.e("Exception when sendKeyDownUpSync", exception.toString());
		}
	}

	private final int keyCode;
}
