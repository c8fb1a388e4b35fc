package com.valvitix.call.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import java.util.LinkedHashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/**
 * Host stand-in for Robolectric, whose real LocalActivityManager fails inside
 * ActivityThread.startActivityNow: each tab's activity is started through
 * Robolectric.buildActivity with the tab activity as its parent, kept by tab id, and the parent's
 * resume, pause, stop and destroy are passed on to the shown one.
 */
@Implements(LocalActivityManager.class)
public class ShadowLocalActivityManager {
	@RealObject
	private LocalActivityManager realManager;
	private final Map<String, ActivityController<? extends Activity>> started = new LinkedHashMap<>();
	private String currentId;
	private boolean resumed;

	@Implementation
	protected Window startActivity(String id, Intent intent) {
		ActivityController<? extends Activity> controller = started.get(id);
		// Reuse depends only on filterEquals here. The framework's LocalActivityManager also
		// recreates a child whose equal intent carries FLAG_ACTIVITY_CLEAR_TOP.
		if (controller != null && !controller.getIntent().filterEquals(intent)) {
			destroyActivity(id, true);
			controller = null;
		}
		ActivityController<? extends Activity> current = currentId == null ? null : started.get(currentId);
		if (current != null && current != controller && resumed) {
			current.pause();
		}
		if (controller == null) {
			Activity parent = ReflectionHelpers.getField(realManager, "mParent");
			controller = Robolectric.buildActivity(activityClass(intent), intent);
			shadowOf(controller.get()).setParent(parent);
			controller.create().start().postCreate(null);
			started.put(id, controller);
			if (resumed) {
				controller.resume();
			}
		} else if (controller != current && resumed) {
			controller.resume();
		}
		currentId = id;
		return controller.get().getWindow();
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> activityClass(Intent intent) {
		try {
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new IllegalArgumentException(e);
		}
	}

	@Implementation
	protected Window destroyActivity(String id, boolean finish) {
		ActivityController<? extends Activity> controller = started.remove(id);
		if (controller == null) {
			return null;
		}
		if (id.equals(currentId)) {
			currentId = null;
		}
		controller.pause().stop().destroy();
		return controller.get().getWindow();
	}

	@Implementation
	protected Activity getCurrentActivity() {
		return currentId == null ? null : started.get(currentId).get();
	}

	@Implementation
	protected String getCurrentId() {
		return currentId;
	}

	@Implementation
	protected Activity getActivity(String id) {
		ActivityController<? extends Activity> controller = started.get(id);
		return controller == null ? null : controller.get();
	}

	/**
	 * Empty here, whereas the framework restores each child's saved state from the bundle.
	 */
	@Implementation
	protected void dispatchCreate(Bundle state) {
	}

	@Implementation
	protected Bundle saveInstanceState() {
		return null;
	}

	@Implementation
	protected void dispatchResume() {
		resumed = true;
		if (currentId != null) {
			started.get(currentId).resume();
		}
	}

	@Implementation
	protected void dispatchPause(boolean finishing) {
		resumed = false;
		if (currentId != null) {
			started.get(currentId).pause();
		}
	}

	@Implementation
	protected void dispatchStop() {
		for (ActivityController<? extends Activity> controller : started.values()) {
			controller.stop();
		}
	}

	@Implementation
	protected void removeAllActivities() {
		dispatchDestroy(true);
	}

	@Implementation
	protected void dispatchDestroy(boolean finishing) {
		for (ActivityController<? extends Activity> controller : started.values()) {
			controller.destroy();
		}
		started.clear();
		currentId = null;
	}
}
