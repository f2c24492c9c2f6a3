// Stand-in for the Google Mobile Ads SDK (not served here): no ad service is reached and nothing
// is drawn. A load fills on a later turn of the main looper; show() uses the ad up and reports the
// close on a later turn, as if the user closed it at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Every load fills here, and no listener is told; the real SDK may fail and reports each load
     * to the listener.
     */
    public void loadAd(AdRequest request) {
        handler.post(() -> loaded = true);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        final AdListener closed = listener;
        handler.post(() -> {
            if (closed != null) closed.onAdClosed();
        });
    }
}
