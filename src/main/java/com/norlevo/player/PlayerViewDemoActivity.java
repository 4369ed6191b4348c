/*
 * Plays one YouTube video: onCreate takes the video id from the launch extras, keeping a built-in
 * default when there are none, and starts initializing the player view with the developer key;
 * when initialization succeeds the video is loaded unless the player came back from saved state.
 */
package com.norlevo.player;

import android.os.Bundle;

import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.norlevo.hd.R;

/**
 * Activity playing the YouTube video whose id is passed in the extras.
 */
public class PlayerViewDemoActivity extends YouTubeFailureRecoveryActivity {
	String idYoutube = "YWNWi-ZWL3c";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.playerview_demo);

		Bundle bundle = getIntent().getExtras();

		// If extras exist but lack this key, getString returns null and overwrites the default id.
		if (bundle != null) {
			// prepare data

			idYoutube = bundle.getString("PLAYER_DEMO_YOUTUBE_ID");
		}

		YouTubePlayerView youTubeView = (YouTubePlayerView) findViewById(R.id.youtube_view);
		youTubeView.initialize(DeveloperKey.DEVELOPER_KEY, this);
	}

	@Override
	public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player,
			boolean wasRestored) {
		if (!wasRestored) {
			player.loadVideo(idYoutube);
		}
	}

	@Override
	protected YouTubePlayer.Provider getYouTubePlayerProvider() {
		return (YouTubePlayerView) findViewById(R.id.youtube_view);
	}
}
