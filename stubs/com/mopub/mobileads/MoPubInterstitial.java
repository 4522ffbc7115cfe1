// Stand-in for the MoPub ad service's interstitial: no network; load() readies a local placeholder
// ad, show() shows it as a plain dialog, and closing it tells the listener it was dismissed.
package com.mopub.mobileads;

import android.app.Activity;
import android.app.AlertDialog;

public class MoPubInterstitial {
    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial interstitial);

        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

        void onInterstitialShown(MoPubInterstitial interstitial);

        void onInterstitialClicked(MoPubInterstitial interstitial);

        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }

    private final Activity activity;
    private final String adUnit;
    private InterstitialAdListener listener;
    private boolean ready;

    public MoPubInterstitial(Activity activity, String adUnit) {
        this.activity = activity;
        this.adUnit = adUnit;
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        ready = true;
        // Reports success at once, unlike MoPub, which fetches over the network and calls back
        // later.
        listener.onInterstitialLoaded(this);
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * MoPub's show returns a boolean; this returns nothing.
     */
    public void show() {
        ready = false;
        new AlertDialog.Builder(activity).setTitle("Ad").setMessage(adUnit)
                .setOnDismissListener(d -> listener.onInterstitialDismissed(this)).show();
        listener.onInterstitialShown(this);
    }

    public void destroy() {
        ready = false;
    }
}
