/*
 * A service that does no work of its own: on create, start and destroy it shows a long toast and
 * writes a debug log entry under the same tag.
 */
package com.valvitix.call.out;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

public class CallOutConfirmService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means the service cannot be bound, so it can only be started.
		return null;
	}
	
	@Override
	public void onCreate() {
		Toast.makeText(this, "CallOutConfirmService Created", Toast.LENGTH_LONG).show();
		Log.d("CallOutConfirmService", "onCreate");
		super.onCreate();
	}
	@Override
	public void onDestroy() {
		Toast.makeText(this, "CallOutConfirmService Stopped", Toast.LENGTH_LONG).show();
		Log.d("CallOutConfirmService", "onDestroy");
	}
	@Override
	public void onStart(Intent intent, int startid) {
		Toast.makeText(this, "CallOutConfirmService Started", Toast.LENGTH_LONG).show();
		Log.d("CallOutConfirmService", "onStart");
	}

}
