/*
 * Robolectric tests for two controls. The first checks that CallOutConfirmService shows a toast
 * when it is created, started and destroyed. The second checks that SlidingLayout opens its menu
 * when the content is dragged right and closes it when dragged left. The drag helper sends each
 * gesture as raw touch events and then waits, so that work the layout schedules after the touch
 * has settled before the margins are checked.
 */
package com.valvitix.call;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.valvitix.call.out.CallOutConfirmService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ControlsTest {
	@Test
	public void theServiceToastsWhenCreatedStartedAndStopped() {
		// Create alone shows the first toast, and each later lifecycle step replaces the latest
		// toast.
		ServiceController<CallOutConfirmService> service = Robolectric.buildService(CallOutConfirmService.class).create();
		assertEquals("CallOutConfirmService Created", ShadowToast.getTextOfLatestToast());
		service.startCommand(0, 1);
		assertEquals("CallOutConfirmService Started", ShadowToast.getTextOfLatestToast());
		service.destroy();
		assertEquals("CallOutConfirmService Stopped", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * One gesture: down, a move 400 ms later, and up 800 ms after the down. The 100 rounds of a 20
	 * ms sleep plus an idle then give the layout's follow-up work about two seconds to settle.
	 */
	private static void drag(View content, float from, float to) throws InterruptedException {
		long down = SystemClock.uptimeMillis();
		content.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from, 10, 0));
		content.dispatchTouchEvent(MotionEvent.obtain(down, down + 400, MotionEvent.ACTION_MOVE, to, 10, 0));
		content.dispatchTouchEvent(MotionEvent.obtain(down, down + 800, MotionEvent.ACTION_UP, to, 10, 0));
		for (int i = 0; i < 100; i++) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
	}

	@Test
	public void slidingLayoutOpensTheMenuOnADragRightAndClosesItOnADragLeft() throws Exception {
		Activity activity = Robolectric.setupActivity(Activity.class);
		// The menu is added first and the content second, and the content's touches go to the
		// layout.
		SlidingLayout sliding = new SlidingLayout(activity, null);
		View menu = new View(activity);
		View content = new View(activity);
		sliding.addView(menu, new LinearLayout.LayoutParams(100, 100));
		sliding.addView(content, new LinearLayout.LayoutParams(100, 100));
		content.setOnTouchListener(sliding);
		activity.setContentView(sliding);
		ShadowLooper.idleMainLooper();
		// Drag distances are fractions of the screen width: dragging right to 60% opens the menu,
		// and dragging from 90% to 10% closes it.
		int width = activity.getWindowManager().getDefaultDisplay().getWidth();
		// When closed, the menu's left margin equals leftEdge; when open, it is 0.
		assertEquals(sliding.leftEdge, sliding.menuParams.leftMargin);

		drag(content, 5, width * 0.6f);
		assertEquals(0, sliding.menuParams.leftMargin);
		assertEquals(true, sliding.isOpen);

		drag(content, width * 0.9f, width * 0.1f);
		assertEquals(sliding.leftEdge, sliding.menuParams.leftMargin);
		assertEquals(false, sliding.isOpen);
	}
}
