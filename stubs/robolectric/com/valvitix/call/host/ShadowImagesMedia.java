package com.valvitix.call.host;

import android.provider.MediaStore;

import org.robolectric.annotation.Implements;

/**
 * Host stand-in for Robolectric: a plain shadow of MediaStore.Images.Media, so that the
 * framework's own getBitmap reads the picture the camera wrote in place of Robolectric's stub
 * bitmap.
 */
@Implements(MediaStore.Images.Media.class)
public class ShadowImagesMedia {
}
