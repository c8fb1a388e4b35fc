package unnamed;

import android.util.Log;

/**
 * Stand-in for the ad SDK's request tracker, which no registry serves: finish() logs.
 */
public class AdRequestTracker {
	public void finish() {
		Log.d("AdRequestTracker", "finish");
	}
}
