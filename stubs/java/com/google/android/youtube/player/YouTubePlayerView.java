package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the YouTube player view (the player service is not rebuilt): initializing always
 * succeeds, and the view is its own player, showing the id of the video it was asked to load.
 */
public class YouTubePlayerView extends TextView implements YouTubePlayer.Provider, YouTubePlayer {
    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.rgb(204, 0, 0));
        setMinHeight(200);
    }

    @Override
    public void initialize(String developerKey, OnInitializedListener listener) {
        // Calls back at once, key ignored; YouTube's answers later.
        listener.onInitializationSuccess(this, this, false);
    }

    @Override
    public void loadVideo(String videoId) {
        setText("YouTube video " + videoId);
    }
}
