package com.fennolor.selfie.photo.editor.camera.customlibs.rateme;

/** Base for the listeners that the app hands to RateMeDialog. */
public abstract class DefaultOnRatingListener implements OnRatingListener {
}
