package com.valvitix.call.host;

import org.robolectric.annotation.Implements;

/**
 * Host stand-in for Robolectric: a plain shadow of TabActivity, so that the framework's own code runs
 * in place of Robolectric's shadow.
 */
@Implements(android.app.TabActivity.class)
public class ShadowTabActivity extends ShadowEmbeddedActivity {
}
