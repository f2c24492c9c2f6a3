/*
 * Exercises the rate prompt through CalledClass: RateUs's launch and day thresholds, the dialog
 * showRateMe adds under "custom-dialog", and what each answer does to SaveActivity.rate_type, the
 * started intents and the "rate_me" preferences. ImageLoader and rate_type are both static, so
 * both are reset after each test.
 */
package com.fennolor.selfie.photo.editor.camera.app;

import static com.fennolor.selfie.photo.editor.camera.app.AdsTest.idle;
import static com.fennolor.selfie.photo.editor.camera.app.AdsTest.start;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.RatingBar;

import com.fennolor.selfie.photo.editor.camera.R;
import com.fennolor.selfie.photo.editor.camera.activity.SaveActivity;
import com.fennolor.selfie.photo.editor.camera.customlibs.rateme.RateMeDialogTimer;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CalledClassTest {
    private final Activity activity = start();
    /**
     * Same file and mode as RateMeDialogTimer, so tests read and set its keys directly.
     */
    private final SharedPreferences prefs = activity.getSharedPreferences("rate_me", Context.MODE_PRIVATE);

    @After
    public void tearDown() {
        ImageLoader.getInstance().destroy();
        SaveActivity.rate_type = 0;
    }

    private DialogFragment dialog() {
        // Fragment transactions commit on a later looper turn, so the looper is idled before the
        // lookup.
        idle();
        return (DialogFragment) activity.getFragmentManager().findFragmentByTag("custom-dialog");
    }

    private void rate(int stars) {
        CalledClass.showRateMe(activity);
        DialogFragment dialog = dialog();
        ((RatingBar) dialog.getDialog().findViewById(R.id.rate_stars)).setRating(stars);
        // The rating change has already made OK visible, and its click runs rate().
        dialog.getDialog().findViewById(R.id.rate_ok).performClick();
        idle();
    }

    private void rateUs(int times, long daysAgo) {
        // Moves first use back by daysAgo days: 3 days gives 259,200,000 ms. commit() writes at
        // once, before RateUs reads the value.
        prefs.edit().putLong("first_use", System.currentTimeMillis() - daysAgo * 24 * 3600 * 1000).commit();
        for (int i = 0; i < times; i++) CalledClass.RateUs(activity);
    }

    @Test
    public void rateUsWaitsForThreeDaysAndSixLaunches() {
        rateUs(4, 3); // launches 2 to 5: the start was the first
        // Five launches in all, one short of six.
        assertNull(dialog());
        rateUs(1, 2);
        // This is the sixth launch, but first use is only two days back.
        assertNull(dialog());
        rateUs(1, 3);
        // Seventh launch with three days passed, so the dialog is shown.
        assertNotNull(dialog());
    }

    @Test
    public void dismissalReachesTheListenerAndLetsThePromptComeAgain() {
        CalledClass.showRateMe(activity);
        // cancel() reaches onCancel as a back-or-click dismissal.
        dialog().getDialog().cancel();
        assertNull(dialog());
        assertEquals(-1, SaveActivity.rate_type);
        // The default of true means the key must exist and be false, so the opt-out that answer()
        // wrote was cleared again afterwards.
        assertFalse(prefs.getBoolean("opt_out", true));
    }

    @Test
    public void highRatingOpensTheStoreAndEndsThePrompt() {
        rate(5);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.fennolor.selfie.photo.editor.camera", store.getDataString());
        // Rated is recorded only on this high-rating path.
        assertTrue(RateMeDialogTimer.wasRated(activity));
        assertEquals(0, SaveActivity.rate_type);
        rateUs(6, 3);
        // Six more launches three days on still bring no dialog.
        assertNull(dialog());
    }

    @Test
    public void lowRatingAsksForFeedback() {
        rate(2);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // Refusing feedback starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(-1, SaveActivity.rate_type);

        // Reset here, because the refusal set -1.
        SaveActivity.rate_type = 0;
        rate(1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The address comes from the feedback email configured for the dialog.
        assertEquals("mailto:feedback@mail.example", mail.getDataString());
        assertEquals(0, SaveActivity.rate_type);
        // Unlike a dismissal, giving feedback leaves the opt-out set.
        assertTrue(prefs.getBoolean("opt_out", false));
        assertNull(dialog());
    }
}
