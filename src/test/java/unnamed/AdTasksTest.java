/*
 * Tests AdRefreshTask and AdFailureCleanupTask against ad classes whose calls only log. Results
 * are read back per log tag through ShadowLog.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.google.ads.AdRequest;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AdTasksTest {
	private final Activity activity = Robolectric.setupActivity(Activity.class);

	private static List<String> logs(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) messages.add(item.msg);
		return messages;
	}

	@Test
	public void refreshRunsWhileTheAdViewIsThereAndOnlyLogsOnceItIsGone() {
		AdView adView = new AdView(new AdContentView(activity));
		AdRefreshTask task = new AdRefreshTask(adView);
		task.run();
		assertEquals(List.of("refresh"), logs("AdView"));

		((WeakReference<?>) ReflectionHelpers.getField(task, "adRef")).clear();
		task.run();
		assertEquals(List.of("refresh"), logs("AdView"));
		assertEquals(List.of("The ad must be gone, so cancelling the refresh timer."), logs("Ads"));
	}

	@Test
	public void failureCleanupDestroysTheWebViewFinishesTheTrackerHidesTheContentAndReports() {
		AdContentView content = new AdContentView(activity);
		AdView adView = new AdView(content);
		WebView webView = new WebView(activity);
		// Expects the WebView destroyed, the tracker finished, the content view hidden and NO_FILL
		// passed to the ad view.
		new AdFailureCleanupTask(new AdLoader(), adView, webView, new AdRequestTracker(), AdRequest.ErrorCode.NO_FILL, true).run();
		assertTrue(shadowOf(webView).wasDestroyCalled());
		assertEquals(List.of("finish"), logs("AdRequestTracker"));
		assertEquals(View.GONE, content.getVisibility());
		assertEquals(List.of("failure NO_FILL"), logs("AdView"));
	}
}
