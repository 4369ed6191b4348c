package com.google.android.youtube.player;

import android.app.Activity;

/**
 * Stand-in for the YouTube player API's base activity (the player service is not rebuilt).
 */
public class YouTubeBaseActivity extends Activity {
}
