package com.norlevo.player;

public class DeveloperKey {

	/**
	 * Static final constant that houses the Developer Key, which is passed to
	 * the player to authenticate the application to YouTube
	 */
	public static final String DEVELOPER_KEY = "YOUR_YOUTUBE_API_KEY";

}
