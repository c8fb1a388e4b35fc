package com.valvitix.call.out;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.valvitix.call.CallEasyDial;

public class OutgoingCallReciver extends BroadcastReceiver {

	private static boolean ignoreNext = false;

	/**
	 * Calling this allows the next call to be made by this application to not be intercepted!
	 */
	public static void ignoreNextCall() {
		ignoreNext = true;
	}
	
	@Override
    public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			String inNumber = bundle.getString("android.intent.extra.PHONE_NUMBER");
			
			// The flag is cleared by the first call that reaches here, so only one call skips
			// confirmation. It is checked only when the intent has extras.
			if (ignoreNext) {
				ignoreNext = false;
				return;
			}

			SharedPreferences settings = context.getSharedPreferences("PREF_CALLEASY", Activity.MODE_PRIVATE);
			// Confirmation is on by default until the preference is stored as false.
			boolean confirmallcallout = settings.getBoolean("ConfirmAllCallOut", true);
			if (confirmallcallout) {
				// Do not allow it to call while you have the option to not call this time
				setResultData(null);
				// Show CallEasy Dial Up to confirm that you want to call out
				Intent dialIntent = new Intent(context, CallEasyDial.class);
				dialIntent.putExtra("FROM_RECEIVER", true);
				dialIntent.putExtra("PHONE_NUMBER", inNumber);
				// A receiver's context is not an Activity, so the new activity needs its own task.
				dialIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				
				context.startActivity(dialIntent);
			}
		}
    }

}
