package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob SDK's ad listener (ad service, not rebuilt): callbacks that do nothing
 * unless overridden.
 */
public abstract class AdListener {
    public void onAdLoaded() {}
    public void onAdClosed() {}
    public void onAdLeftApplication() {}
    public void onAdFailedToLoad(int errorCode) {}
}
