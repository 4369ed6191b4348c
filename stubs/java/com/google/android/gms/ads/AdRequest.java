package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob SDK's ad request (ad service, not rebuilt); it carries nothing.
 */
public class AdRequest {
    /** The error code a load reports: no ad is ever served. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            // The device id is ignored here, whereas AdMob records it.
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
