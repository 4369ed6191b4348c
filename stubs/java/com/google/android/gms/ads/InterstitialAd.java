package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the AdMob full-screen ad (ad service, not rebuilt): no ad is ever served, every
 * load reports no fill and it never becomes loaded.
 */
public class InterstitialAd {
    private AdListener listener;

    public InterstitialAd(Context context) {}

    public void setAdUnitId(String adUnitId) {}

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Fails at once; AdMob answers later.
     */
    public void loadAd(AdRequest request) {
        if (listener != null) {
            listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {}
}
