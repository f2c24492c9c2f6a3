/*
 * Checks how Ads paces interstitials against InterstitialAd, whose loads finish on the next looper
 * turn and whose closes arrive on a later turn. Its start() and idle() helpers are shared by the
 * other test classes.
 */
package com.fennolor.selfie.photo.editor.camera.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.fennolor.selfie.photo.editor.camera.activity.MainActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * setup() takes the activity through create, start, resume and visible; idling then runs
     * posted work such as the ad load.
     */
    public static Activity start() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        // The main looper is paused, so posted tasks run only when it is idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        ImageLoader.getInstance().destroy();
    }

    @Test
    public void backFinishesAtOnceTwiceThenAfterTheThirdAdCloses() {
        Activity first = start();
        // Showing a loaded ad for a screen change resets the shared count to 1.
        Ads ads = new Ads(first);
        // Lets the ad load finish so the show below has an ad.
        idle();
        ads.showInterstitial(MainActivity.class);
        idle();

        // After the reset, the next two back presses finish at once; the third shows an ad and
        // finishes only after the ad closes.
        Activity second = start(), third = start();
        second.onBackPressed();
        assertTrue(second.isFinishing());
        third.onBackPressed();
        assertTrue(third.isFinishing());
        Activity fourth = start();
        fourth.onBackPressed();
        assertFalse(fourth.isFinishing());
        // The close is posted, so finishing waits for this idle.
        idle();
        assertTrue(fourth.isFinishing());
    }

    @Test
    public void nextScreenStartsAtOnceWithoutAdAndAfterTheCloseWithOne() {
        Activity activity = start();
        ShadowActivity shadow = shadowOf(activity);
        Ads ads = new Ads(activity);
        // No idle has run since new Ads, so no ad has loaded and MainActivity starts at once.
        ads.showInterstitial(MainActivity.class);
        assertEquals(MainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        ads.showInterstitial(new Intent("first"));
        assertEquals("first", shadow.getNextStartedActivity().getAction());

        for (String action : new String[]{"second", "third"}) {
            // Idling lets a load finish; the start then waits for the ad's close, which is
            // delivered on the next idle.
            idle();
            ads.showInterstitial(new Intent(action));
            assertNull(shadow.getNextStartedActivity());
            idle();
            assertEquals(action, shadow.getNextStartedActivity().getAction());
        }
        // The start is held until the next idle, even with no idle before the call.
        ads.showInterstitial(MainActivity.class);
        assertNull(shadow.getNextStartedActivity());
        idle();
        assertEquals(MainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }
}
