package com.inmobi.ads;

import android.content.Context;

import java.util.Map;

/**
 * Stand-in for the InMobi full-screen ad (ad service, not rebuilt): no ad is ever served, every
 * load reports failure and it is never ready.
 */
public class InMobiInterstitial {
    public interface InterstitialAdListener {
        void onAdRewardActionCompleted(InMobiInterstitial ad, Map<Object, Object> map);
        void onAdDisplayed(InMobiInterstitial ad);
        void onAdDismissed(InMobiInterstitial ad);
        void onAdInteraction(InMobiInterstitial ad, Map<Object, Object> map);
        void onAdLoadSucceeded(InMobiInterstitial ad);
        void onAdLoadFailed(InMobiInterstitial ad, InMobiAdRequestStatus status);
        void onUserLeftApplication(InMobiInterstitial ad);
    }

    private final InterstitialAdListener listener;

    public InMobiInterstitial(Context context, long placementId, InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * Fails within load(); InMobi calls the listener asynchronously.
     */
    public void load() {
        listener.onAdLoadFailed(this, new InMobiAdRequestStatus("No fill"));
    }

    public boolean isReady() {
        return false;
    }

    public void show() {}
}
