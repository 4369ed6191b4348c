package com.norlevo.constants;

/**
 * Shared values. DEVICES_ID and EMAIL_USER are filled during the splash and sent with requests.
 */
public class Constants {

	/**
	 * Domain of the movie API, ending in "/"; a setting that runs and tests point at their server.
	 */
	public static String BASE_URL_SERVER = "http://api.example/";

	/** Set at start from the device's Settings.Secure.ANDROID_ID. */
	public static String DEVICES_ID = "";

	/** The account's email, empty until known. */
	public static String EMAIL_USER = "";

	/** The manifest's versionCode. */
	public static final int VERSION_CODE = 10;
}
