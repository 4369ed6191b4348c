package com.appnext.ads.fullscreen;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnVideoEnded;

/**
 * Stand-in for the Appnext full-screen video (ad service, not rebuilt): no ad is ever served; a
 * load reports its error later on the main thread, as the SDK's callbacks come, and it never
 * becomes loaded.
 */
public class FullScreenVideo {
    private OnAdError onAdError;

    public FullScreenVideo(Context context, String placementId) {}

    public void setBackButtonCanClose(boolean canClose) {}

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (onAdError != null) {
                    onAdError.adError("No Ads");
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void showAd() {}

    /**
     * The loaded, clicked, closed and ended callbacks are dropped here, whereas the Appnext SDK
     * calls them.
     */
    public void setOnAdLoadedCallback(OnAdLoaded callback) {}

    public void setOnAdClickedCallback(OnAdClicked callback) {}

    public void setOnAdClosedCallback(OnAdClosed callback) {}

    public void setOnVideoEndedCallback(OnVideoEnded callback) {}

    public void setOnAdErrorCallback(OnAdError callback) {
        onAdError = callback;
    }
}
