/*
 * Builds a buttonless AlertDialog around a custom view that is set up only from the Bundle its
 * Builder fills: colours, icon, app name, button visibility, feedback email and a Parcelable
 * listener. OK leads to rate(), which sends four or more stars to the store and sends lower
 * ratings either straight to an answer or to a feedback alert. Every exit, including share, the
 * close cross and cancel, ends in answer(), which opts out of prompts, notifies the listener and
 * dismisses.
 */
package com.fennolor.selfie.photo.editor.camera.customlibs.rateme;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.fennolor.selfie.photo.editor.camera.R;

/** Asks for one to five stars. Every answer reaches the listener and opts out of further prompts. */
public class RateMeDialog extends DialogFragment {
    private RatingBar stars;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Keys the Builder never set read as Bundle defaults: 0 for colours and icon, false for
        // the button flags and null for strings.
        final Bundle args = getArguments();
        View view = getActivity().getLayoutInflater().inflate(R.layout.rate_me_dialog, null);
        // headerColor also becomes the OK button's unpressed background below.
        view.findViewById(R.id.rate_header).setBackgroundColor(args.getInt("headerColor"));
        view.findViewById(R.id.rate_body).setBackgroundColor(args.getInt("bodyColor"));
        ((ImageView) view.findViewById(R.id.rate_icon)).setImageResource(args.getInt("icon"));
        ((TextView) view.findViewById(R.id.rate_title)).setText(args.getString("appName"));
        ((TextView) view.findViewById(R.id.rate_text)).setTextColor(args.getInt("bodyTextColor"));
        stars = view.findViewById(R.id.rate_stars);
        final Button ok = view.findViewById(R.id.rate_ok);
        Button share = view.findViewById(R.id.rate_share);
        StateListDrawable background = new StateListDrawable();
        // Pressed comes first because a StateListDrawable uses the first matching entry, and the
        // empty state set matches every state; in the reverse order the pressed colour would never
        // show.
        background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(args.getInt("pressedColor")));
        background.addState(new int[0], new ColorDrawable(args.getInt("headerColor")));
        ok.setBackground(background);
        ok.setTextColor(args.getInt("bodyColor"));
        // With showOk false, the button stays hidden until the first rating change.
        ok.setVisibility(args.getBoolean("showOk") ? View.VISIBLE : View.GONE);
        share.setVisibility(args.getBoolean("showShare") ? View.VISIBLE : View.GONE);
        // Fires for any change, including setRating from code, because fromUser is ignored.
        stars.setOnRatingBarChangeListener((bar, rating, fromUser) -> ok.setVisibility(View.VISIBLE));
        view.findViewById(R.id.rate_close).setOnClickListener(v -> answer(OnRatingListener.RatingAction.DISMISSED_WITH_CROSS));
        share.setOnClickListener(v -> {
            // Shares a store web link built from packageName, then closes as SHARED_APP without
            // waiting on the chooser.
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + args.getString("packageName"));
            startActivity(Intent.createChooser(send, getString(R.string.rate_share)));
            answer(OnRatingListener.RatingAction.SHARED_APP);
        });
        ok.setOnClickListener(v -> rate(args));
        return new AlertDialog.Builder(getActivity()).setView(view).create();
    }

    private void rate(Bundle args) {
        final String email = args.getString("email");
        // Four and five stars go to the store, and 3.5 or less takes the low branches.
        if (stars.getRating() >= 4) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + args.getString("packageName"))));
            // Only this branch sets the rated flag.
            RateMeDialogTimer.setRated(getActivity());
            answer(OnRatingListener.RatingAction.HIGH_RATING_WENT_TO_STORE);
        } else if (email == null) {
            answer(OnRatingListener.RatingAction.LOW_RATING);
        } else {
            // This alert sets no cancel handling, so backing out of it leaves the rate dialog open
            // with no answer sent.
            new AlertDialog.Builder(getActivity())
                    .setMessage(R.string.rate_feedback)
                    .setPositiveButton(R.string.rate_yes, (dialog, which) -> {
                        startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email))
                                .putExtra(Intent.EXTRA_SUBJECT, args.getString("appName")));
                        answer(OnRatingListener.RatingAction.LOW_RATING_GAVE_FEEDBACK);
                    })
                    .setNegativeButton(R.string.rate_no, (dialog, which) -> answer(OnRatingListener.RatingAction.LOW_RATING_REFUSED_TO_GIVE_FEEDBACK))
                    .show();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Runs for back or an outside touch. The dismissAllowingStateLoss in answer() does not
        // cancel, so this does not run a second time.
        super.onCancel(dialog);
        answer(OnRatingListener.RatingAction.DISMISSED_WITH_BACK_OR_CLICK);
    }

    private void answer(OnRatingListener.RatingAction action) {
        // Opt-out is written before the listener runs, so a listener can clear it again, as
        // CalledClassTest sees after a dismissal.
        RateMeDialogTimer.setOptOut(getActivity(), true);
        OnRatingListener listener = getArguments().getParcelable("listener");
        if (listener != null) listener.onRating(action, stars.getRating());
        // Commits even if the host has already saved its state, which can follow the startActivity
        // calls above.
        dismissAllowingStateLoss();
    }

    /**
     * Each setter stores one key under the name onCreateDialog reads; the constructor sets only
     * packageName and appName.
     */
    public static class Builder {
        private final Bundle args = new Bundle();

        public Builder(String packageName, String appName) {
            args.putString("packageName", packageName);
            args.putString("appName", appName);
        }

        public Builder setHeaderBackgroundColor(int color) {
            args.putInt("headerColor", color);
            return this;
        }

        public Builder setBodyBackgroundColor(int color) {
            args.putInt("bodyColor", color);
            return this;
        }

        public Builder setBodyTextColor(int color) {
            args.putInt("bodyTextColor", color);
            return this;
        }

        public Builder setRateButtonPressedBackgroundColor(int color) {
            args.putInt("pressedColor", color);
            return this;
        }

        /**
         * Leaving this unset means low ratings never offer feedback.
         */
        public Builder enableFeedbackByEmail(String email) {
            args.putString("email", email);
            return this;
        }

        public Builder showAppIcon(int icon) {
            args.putInt("icon", icon);
            return this;
        }

        public Builder setShowShareButton(boolean show) {
            args.putBoolean("showShare", show);
            return this;
        }

        public Builder setShowOKButtonByDefault(boolean show) {
            args.putBoolean("showOk", show);
            return this;
        }

        public Builder setOnRatingListener(OnRatingListener listener) {
            args.putParcelable("listener", listener);
            return this;
        }

        public RateMeDialog build() {
            RateMeDialog dialog = new RateMeDialog();
            dialog.setArguments(args);
            return dialog;
        }
    }
}
