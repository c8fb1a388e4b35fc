package com.valvitix.call.host;

import org.robolectric.annotation.Implements;

/**
 * Host stand-in for Robolectric: a plain shadow of TabHost, so that the framework's own code runs
 * in place of Robolectric's shadow.
 */
@Implements(android.widget.TabHost.class)
public class ShadowTabHost extends org.robolectric.shadows.ShadowViewGroup {
}
