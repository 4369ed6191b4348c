package com.appnext.core.callbacks;

/**
 * Stand-in for an Appnext SDK callback (ad service, not rebuilt).
 */
public interface OnAdError {
    void adError(String error);
}
