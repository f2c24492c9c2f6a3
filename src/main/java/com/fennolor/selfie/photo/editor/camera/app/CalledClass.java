/*
 * Shows a rate-me dialog built with the rateme classes. RateUs shows it only when
 * RateMeDialogTimer reports it is due and the app has not been rated, while showRateMe shows it
 * every time. The dialog uses the app's colours, name and icon and offers share and
 * feedback-by-email options. Its rating listener logs every action, and for a fixed set of
 * outcomes it sets SaveActivity.rate_type to -1 and calls setOptOut with false.
 */
package com.fennolor.selfie.photo.editor.camera.app;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.util.Log;

import com.fennolor.selfie.photo.editor.camera.R;
import com.fennolor.selfie.photo.editor.camera.activity.SaveActivity;
import com.fennolor.selfie.photo.editor.camera.customlibs.rateme.DefaultOnRatingListener;
import com.fennolor.selfie.photo.editor.camera.customlibs.rateme.OnRatingListener;
import com.fennolor.selfie.photo.editor.camera.customlibs.rateme.RateMeDialog;
import com.fennolor.selfie.photo.editor.camera.customlibs.rateme.RateMeDialogTimer;

import java.util.Arrays;
import java.util.List;

public class CalledClass {
    public static void RateUs(Context context) {
        // The values 3 and 6 are passed straight to RateMeDialogTimer, and both this check and
        // wasRated must pass before the dialog appears.
        if (RateMeDialogTimer.shouldShowRateDialog(context, 3, 6)) {
            if (!RateMeDialogTimer.wasRated(context)) {
                showCustomRateMeDialog(context);
            }
        }
    }

    public static void showRateMe(Context context){
        showCustomRateMeDialog(context);
    }

    /**
     * mContext must be an Activity: the final show call casts it to reach the fragment manager, so
     * any other Context throws ClassCastException.
     */
    private static void showCustomRateMeDialog(final Context mContext) {
        new RateMeDialog.Builder(mContext.getPackageName(), mContext.getString(R.string.app_name))
                .setHeaderBackgroundColor(mContext.getResources().getColor(R.color.colorDark))
                .setBodyBackgroundColor(mContext.getResources().getColor(R.color.white))
                .setBodyTextColor(mContext.getResources().getColor(R.color.colorAccent))
                .enableFeedbackByEmail("feedback@mail.example")
                .showAppIcon(R.mipmap.ic_launcher)
                .setShowShareButton(true)
                .setShowOKButtonByDefault(true)
                .setOnRatingListener(new DefaultOnRatingListener() {
                    @Override
                    public void onRating(OnRatingListener.RatingAction action, float rateValue) {
                        Log.d("Rate", action.name());
                        // Actions are matched by enum name as strings, so a misspelt entry never matches.
                        List<String> accepted = Arrays.asList("LOW_RATING_REFUSED_TO_GIVE_FEEDBACK", "SHARED_APP", "DISMISSED_WITH_BACK_OR_CLICK", "DISMISSED_WITH_CROSS");
                        // Only the refusal, share and two dismissal actions reach the reset below;
                        // for every other action the listener only logs.
                        if (accepted.contains(action.name())) {
                            SaveActivity.rate_type = -1;
                            // The application context is passed rather than the dialog's activity
                            // context.
                            RateMeDialogTimer.setOptOut(mContext.getApplicationContext(), false);
                        }
                    }

                    // These overrides write nothing to the parcel, so the listener carries no
                    // state through it.
                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel parcel, int flags) {
                    }
                })
                .setRateButtonPressedBackgroundColor(mContext.getResources().getColor(R.color.colorAccent))
                .setShowShareButton(true)
                .build()
                .show(((Activity) mContext).getFragmentManager(), "custom-dialog");
    }
}
