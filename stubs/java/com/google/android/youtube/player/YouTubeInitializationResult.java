package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

/**
 * Stand-in for the YouTube player API's initialization result (the player service is not rebuilt):
 * a missing player service is the one error a user can recover from.
 */
public enum YouTubeInitializationResult {
    SERVICE_MISSING, INTERNAL_ERROR;

    public boolean isUserRecoverableError() {
        return this == SERVICE_MISSING;
    }

    public Dialog getErrorDialog(Activity activity, int requestCode) {
        // Shows only the name; YouTube's dialog offers to fix the error.
        return new AlertDialog.Builder(activity).setMessage(name()).create();
    }
}
