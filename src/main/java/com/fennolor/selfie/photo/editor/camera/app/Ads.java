/*
 * Wraps a single AdMob interstitial. The constructor sets the ad unit id from a Base64-decoded
 * string and starts loading the first ad. Most showInterstitial variants show the ad once it has
 * loaded and install a close listener that loads the next ad and then runs the follow-up, either
 * finishing an activity or starting one. When no ad is ready, that follow-up runs at once. A
 * static counter is raised by each public variant except selfInterstitial, but only the Context
 * variant checks it before showing.
 */
package com.fennolor.selfie.photo.editor.camera.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Base64;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Ads {


    private InterstitialAd mmInterstitialAd;
    private Context mContext;
    /**
     * Static, so the count carries across Ads instances; it starts at 1, and the Context, Class
     * and Intent variants reset it to 1 after showing an ad.
     */
    private static int countClickIntertitial = 1;
    private int MaxIntertitial = 4;


    public Ads(@NonNull Context context) {
        this.mContext = context;

        // The ad unit id is stored Base64-encoded and decoded to a String before it is set.
        byte[] valueDecoded = Base64.decode(
                "Y2EtYXBwLXB1Yi0xMTA2NjU5NDUzNzkyOTQ1LzU3NDYzNjU0NDg="
                ,
                Base64.DEFAULT
        );

        mmInterstitialAd = new InterstitialAd(context);
        mmInterstitialAd.setAdUnitId(new String(valueDecoded));

        mmInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void showInterstitial(Context context) {
        ++countClickIntertitial;
        // Worked count: starting from 1, successive calls raise it to 2, 3 and 4, so with
        // MaxIntertitial at 4 the third call since a reset can show an ad. If the ad has not
        // loaded by then, the activity is finished instead and the counter keeps growing until an
        // ad is ready.
        if (mmInterstitialAd != null && mmInterstitialAd.isLoaded() && countClickIntertitial >= MaxIntertitial) {
            showAdThen(context);
            countClickIntertitial = 1;
        } else {
            // When no ad is shown, the activity finishes right away; after an ad is shown,
            // finishing waits for onAdClosed in showAdThen.
            if (context instanceof Activity)
                ((Activity) context).finish();
        }
    }

    public void showInterstitial() {
        ++countClickIntertitial;
        // Unlike the other variants, this one runs no follow-up action and never resets the
        // counter.
        if (mmInterstitialAd != null && mmInterstitialAd.isLoaded()) {

            mmInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    mmInterstitialAd
                            .loadAd(new AdRequest.Builder().build());
                }
            });

            mmInterstitialAd.show();
        }
    }

    public void showInterstitial(Class<?> cls) {
        ++countClickIntertitial;
        // The counter is not checked here, so an ad is shown on every call while one is loaded;
        // the reset only affects the pacing of the Context variant.
        if (mmInterstitialAd != null && mmInterstitialAd.isLoaded()) {

            showAdThen(cls);

            countClickIntertitial = 1;
        } else {
            mContext.startActivity(new Intent(mContext, cls));
        }
    }

    public void showInterstitial(Intent intent) {
        ++countClickIntertitial;
        if (mmInterstitialAd != null && mmInterstitialAd.isLoaded()) {

            showAdThen(intent);

            countClickIntertitial = 1;
        } else {
            mContext.startActivity(intent);
        }
    }

    public void selfInterstitial(Intent intent) {
            // Shows the loaded ad without touching the counter and runs no follow-up.
            if (mmInterstitialAd != null && mmInterstitialAd.isLoaded()) {

                showAd();
            }
    }

    private void showAd() {
        // Each show replaces the ad listener, so only the latest follow-up runs. The close handler
        // requests a new ad because a shown interstitial cannot be shown again.
        mmInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mmInterstitialAd
                        .loadAd(new AdRequest.Builder().build());
            }
        });
        mmInterstitialAd.show();
    }

    private void showAdThen(Context context) {
        mmInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mmInterstitialAd
                        .loadAd(new AdRequest.Builder().build());
                // Finishing happens only after the user closes the ad, so the activity stays
                // behind it while it is on screen.
                if (context instanceof Activity)
                    ((Activity) context).finish();

            }
        });
        mmInterstitialAd.show();
    }

    private void showAdThen(Class<?> cls) {
        mmInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mmInterstitialAd
                        .loadAd(new AdRequest.Builder().build());
                // The activity is started from mContext, the context given to the constructor, not
                // from the caller's current context.
                mContext.startActivity(new Intent(mContext, cls));

            }
        });
        mmInterstitialAd.show();
    }

    private void showAdThen(Intent intent) {
        mmInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mmInterstitialAd
                        .loadAd(new AdRequest.Builder().build());
                mContext.startActivity(intent);
            }
        });
        mmInterstitialAd.show();
    }


}
