/*
 * Each way RateMeDialog can close maps to one RatingAction, which is sent together with the stars
 * shown on the bar at that moment.
 */
package com.fennolor.selfie.photo.editor.camera.customlibs.rateme;

import android.os.Parcelable;

/** Told how the user answered the rate dialog. Parcelable, because it travels in the dialog's arguments. */
public interface OnRatingListener extends Parcelable {
    enum RatingAction {
        HIGH_RATING_WENT_TO_STORE,
        LOW_RATING,
        LOW_RATING_GAVE_FEEDBACK,
        LOW_RATING_REFUSED_TO_GIVE_FEEDBACK,
        SHARED_APP,
        DISMISSED_WITH_BACK_OR_CLICK,
        DISMISSED_WITH_CROSS
    }

    void onRating(RatingAction action, float rating);
}
