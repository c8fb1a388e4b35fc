package com.valvitix.call.host;

import org.robolectric.annotation.Implements;

/**
 * Host stand-in for Robolectric: a plain shadow of ActivityGroup, so that the framework's own code runs
 * in place of Robolectric's shadow.
 */
@Implements(android.app.ActivityGroup.class)
public class ShadowActivityGroup extends ShadowEmbeddedActivity {
}
