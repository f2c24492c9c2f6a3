/*
 * Stores the rate prompt's state in the private "rate_me" preferences: the first-use time, the
 * launch count, and the opt-out and rated flags. Deciding also records a launch, so each call to
 * shouldShowRateDialog counts once. RateMeDialog writes opt-out on every answer and rated on a
 * high rating.
 */
package com.fennolor.selfie.photo.editor.camera.customlibs.rateme;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.TimeUnit;

/** Decides when the rate dialog may come, from what it keeps in SharedPreferences. */
public class RateMeDialogTimer {
    static final String FIRST_USE = "first_use", LAUNCHES = "launches", OPT_OUT = "opt_out", RATED = "rated";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("rate_me", Context.MODE_PRIVATE);
    }

    /**
     * Records the first use and counts this call as a launch. True once installDays days have
     * passed since the first use, launchTimes launches were counted and the user has not opted out.
     */
    public static boolean shouldShowRateDialog(Context context, int installDays, int launchTimes) {
        SharedPreferences prefs = prefs(context);
        long now = System.currentTimeMillis();
        // The first call stores now, so the day threshold counts from that launch.
        long firstUse = prefs.getLong(FIRST_USE, now);
        // With launchTimes 6, the sixth call is the earliest that can return true.
        int launches = prefs.getInt(LAUNCHES, 0) + 1;
        prefs.edit().putLong(FIRST_USE, firstUse).putInt(LAUNCHES, launches).apply();
        // RATED is not read here; a high rating ends the prompts through the opt-out that answer()
        // also writes.
        return !prefs.getBoolean(OPT_OUT, false) && launches >= launchTimes
                && now - firstUse >= TimeUnit.DAYS.toMillis(installDays);
    }

    public static void setOptOut(Context context, boolean optOut) {
        prefs(context).edit().putBoolean(OPT_OUT, optOut).apply();
    }

    static void setRated(Context context) {
        prefs(context).edit().putBoolean(RATED, true).apply();
    }

    /** True once the user went to rate the app in the store. */
    public static boolean wasRated(Context context) {
        return prefs(context).getBoolean(RATED, false);
    }
}
