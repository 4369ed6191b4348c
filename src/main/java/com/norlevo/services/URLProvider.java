/*
 * Builds request urls for the service. Each builder joins key=value pairs with semicolons,
 * starting with the current time as yyyyMMddHHmmss and a requestType number, mostly followed by
 * the user id and key from GlobalInstance and the version code. The joined string goes through
 * encode and is appended to Constants.BASE_URL_SERVER. If anything throws inside a builder, the
 * partly built plain string, or an empty one, is returned instead. decodeString only strips a
 * prefix and base64-decodes.
 */
package com.norlevo.services;

import android.text.TextUtils;
import android.util.Base64;

import com.norlevo.constants.Constants;
import com.norlevo.constants.GlobalInstance;
import com.norlevo.utils.Debug;
import com.norlevo.utils.Utils;

import java.net.URLEncoder;
import java.util.Random;

public class URLProvider {

	public static final String tag = "URLProvider";

	/**
	 * Device-level request without user id or key; like getCreateAccount it logs the plain string
	 * before encoding it.
	 */
	public static String getInfoUser() {
		String url = "";

		try {
			// time=yyyyMMddHHmmss;requestType=1;deviceID=;version=
			long time = System.currentTimeMillis();
			// convert time
			url += "time=" + Utils.convertLongToDayFormat(time, "yyyyMMddHHmmss");
			url += ";requestType=1";
			url += ";deviceID=" + Constants.DEVICES_ID;
			url += ";version=" + Constants.VERSION_CODE;

			Debug.logError(tag, url);

			// check encrypt
			url = Constants.BASE_URL_SERVER + encode(url);
		} catch (

		Exception e) {
		}

		return url;
	}

	public static String getUpdateEmail(String email) {
		String url = "";

		try {
			// time=yyyyMMddHHmmss;requestType=7;userID=;userKey=;email=
			long time = System.currentTimeMillis();
			// convert time
			url += "time=" + Utils.convertLongToDayFormat(time, "yyyyMMddHHmmss");
			url += ";requestType=7";
			url += ";userID=" + GlobalInstance.getInstance().getUserID();
			url += ";userKey=" + GlobalInstance.getInstance().getUserKey();
			// Appended as given, unlike the search key, which is URL-encoded first.
			url += ";email=" + email;

			// check encrypt
			url = Constants.BASE_URL_SERVER + encode(url);
		} catch (

		Exception e) {
		}

		return url;
	}

	/**
	 * Reads the email from Constants rather than taking a parameter, and fixes the platform to AR.
	 */
	public static String getCreateAccount() {
		String url = "";

		try {
			// time=yyyyMMddHHmmss;requestType=2;deviceID=;platform=AR;email=;version=
			long time = System.currentTimeMillis();
			// convert time
			url += "time=" + Utils.convertLongToDayFormat(time, "yyyyMMddHHmmss");
			url += ";requestType=2";
			url += ";deviceID=" + Constants.DEVICES_ID;
			url += ";platform=AR";
			url += ";email=" + Constants.EMAIL_USER;
			url += ";version=" + Constants.VERSION_CODE;

			Debug.logError(tag, url);

			// check encrypt
			url = Constants.BASE_URL_SERVER + encode(url);
		} catch (

		Exception e) {
		}

		return url;
	}

	public static String getHomeListMV() {
		String url = "";

		try {
			// time=yyyyMMddHHmmss;requestType=20;userID=;userKey=;version=
			long time = System.currentTimeMillis();
			// convert time
			url += "time=" + Utils.convertLongToDayFormat(time, "yyyyMMddHHmmss");
			url += ";requestType=20";
			url += ";userID=" + GlobalInstance.getInstance().getUserID();
			url += ";userKey=" + GlobalInstance.getInstance().getUserKey();

			url += ";version=" + Constants.VERSION_CODE;

			// check encrypt
			url = Constants.BASE_URL_SERVER + encode(url);
		} catch (

		Exception e) {
		}

		return url;
	}

	public static String getListMVCate(String category, int page) {
		String url = "";

		try {
			// time=yyyyMMddHHmmss;requestType=9;userID=;userKey=;category=;page=;version=
			long time = System.currentTimeMillis();
			// convert time
			url += "time=" + Utils.convertLongToDayFormat(time, "yyyyMMddHHmmss");
			url += ";requestType=9";
			url += ";userID=" + GlobalInstance.getInstance().getUserID();
			url += ";userKey=" + GlobalInstance.getInstance().getUserKey();
			url += ";category=" + category;
			url += ";page=" + page;
			url += ";version=" + Constants.VERSION_CODE;

			// check encrypt
			url = Constants.BASE_URL_SERVER + encode(url);
		} catch (

		Exception e) {
		}

		return url;
	}

	public static String getCate() {
		String url = "";

		try {
			// time=yyyyMMddHHmmss;requestType=12;userID=;userKey=;version=
			long time = System.currentTimeMillis();
			// convert time
			url += "time=" + Utils.convertLongToDayFormat(time, "yyyyMMddHHmmss");
			url += ";requestType=12";
			url += ";userID=" + GlobalInstance.getInstance().getUserID();
			url += ";userKey=" + GlobalInstance.getInstance().getUserKey();
			url += ";version=" + Constants.VERSION_CODE;

			// check encrypt
			url = Constants.BASE_URL_SERVER + encode(url);
		} catch (

		Exception e) {
		}

		return url;
	}

	public static String getMVDetails(String movieId) {
		String url = "";

		try {
			// time=yyyyMMddHHmmss;requestType=10;userID=;userKey=;movieId=;version=
			long time = System.currentTimeMillis();
			// convert time
			url += "time=" + Utils.convertLongToDayFormat(time, "yyyyMMddHHmmss");
			url += ";requestType=10";
			url += ";userID=" + GlobalInstance.getInstance().getUserID();
			url += ";userKey=" + GlobalInstance.getInstance().getUserKey();
			url += ";movieId=" + movieId;
			url += ";version=" + Constants.VERSION_CODE;

			// check encrypt
			url = Constants.BASE_URL_SERVER + encode(url);
		} catch (

		Exception e) {
		}

		return url;
	}

	public static String getSearchMV(String key, int page) {
		String url = "";

		try {
			// time=yyyyMMddHHmmss;requestType=11;userID=;userKey=;key=;page=;version=
			long time = System.currentTimeMillis();
			// convert time
			url += "time=" + Utils.convertLongToDayFormat(time, "yyyyMMddHHmmss");
			url += ";requestType=11";
			url += ";userID=" + GlobalInstance.getInstance().getUserID();
			url += ";userKey=" + GlobalInstance.getInstance().getUserKey();
			// URL-encoding with UTF-8 turns spaces and separators such as ';' or '=' in the key
			// into percent escapes, so they cannot break the key=value list.
			url += ";key=" + URLEncoder.encode(key, "UTF-8");
			url += ";page=" + page;
			url += ";version=" + Constants.VERSION_CODE;

			// check encrypt
			url = Constants.BASE_URL_SERVER + encode(url);
		} catch (

		Exception e) {
		}

		return url;
	}

	/**
	 * Uses api for the result because url is the parameter's name; url and p are appended
	 * unencoded.
	 */
	public static String getParseLink(String url, String p, String movieId) {
		String api = "";

		try {
			// time=yyyyMMddHHmmss;requestType=15;userID=;userKey=;url=;p=;movieId=;version=
			long time = System.currentTimeMillis();
			// convert time
			api += "time=" + Utils.convertLongToDayFormat(time, "yyyyMMddHHmmss");
			api += ";requestType=15";
			api += ";userID=" + GlobalInstance.getInstance().getUserID();
			api += ";userKey=" + GlobalInstance.getInstance().getUserKey();
			api += ";url=" + url;
			api += ";p=" + p;
			api += ";movieId=" + movieId;
			api += ";version=" + Constants.VERSION_CODE;

			// check encrypt
			api = Constants.BASE_URL_SERVER + encode(api);
		} catch (

		Exception e) {
		}

		return api;
	}

	/**
	 * Returns an empty string when encoded is null, empty or no longer than prefixLength;
	 * otherwise it base64-decodes the text after the first prefixLength characters. For example,
	 * prefix 2 and "xxSGk=" decode "SGk=" to "Hi". Malformed base64 makes Base64.decode throw
	 * IllegalArgumentException, which is not caught here.
	 */
	public static String decodeString(int prefixLength, String encoded) {

		String result = "";
		// false
		if (TextUtils.isEmpty(encoded) || prefixLength >= encoded.length()) {
			return result;
		}

		// check string
		if (!TextUtils.isEmpty(encoded)) {
			// get string for decode base64
			String stringToDecode = encoded.substring(prefixLength);
			if (!TextUtils.isEmpty(stringToDecode)) {
				// decode base64
				byte[] dataTemp = Base64.decode(stringToDecode, Base64.DEFAULT);
				return new String(dataTemp);
			}

		}

		return null;
	}

	/**
	 * Null or empty input gives an empty string. Otherwise, for example, "Hi" base64-encodes to
	 * "SGk=", case swapping gives "sgK=", the single '=' becomes the suffix digit 1 to give
	 * "sgK1", and 11 random characters are put in front.
	 */
	public static String encode(String plainText) {
		String result = "";
		if (TextUtils.isEmpty(plainText))
			return result;
		// encrypt to base64
		byte[] dataBase64 = Base64.encode(plainText.getBytes(), Base64.DEFAULT);
		result = new String(dataBase64);
		// remove enter
		result = result.replace("\n", "");

		// do shift key
		// shift key ASCII
		StringBuilder builder = new StringBuilder();
		char tempChar;
		for (int i = 0, length = result.length(); i < length; i++) {
			tempChar = shiftKey(result.charAt(i));
			builder.append(tempChar);
		}

		// Padding is counted before it is removed: replace drops every '=', which base64 only
		// emits at the end, and a digit from 0 to 3 records how many there were.
		result = builder.toString();
		// replace =
		if (result.endsWith("===")) {
			result = result.replace("===", "");
			result += "3";
		} else if (result.endsWith("==")) {
			result = result.replace("==", "");
			result += "2";
		} else if (result.endsWith("=")) {
			result = result.replace("=", "");
			result += "1";
		} else {
			result += "0";
		}

		// prepend 11 random characters

		result = randomString(11) + result;

		return result;
	}

	/**
	 * Swaps ASCII letter case by adding or subtracting 32 and mirrors digits, so '0' and '9' trade
	 * places, as do '3' and '6'; any other char is returned unchanged, and applying it twice gives
	 * back the input.
	 */
	public static char shiftKey(char key) {
		char result = key;

		if (key > '@' && key < '[') {
			result = (char) (key + 32);
		} else if (key > '`' && key < '{') {
			result = (char) (key - 32);
		}
		// replace number to number shift
		else if (key > '/' && key < ':') {
			// Example: '2' (50) becomes 105 - 50 = 55, which is '7'.
			result = (char) (('0' + '9') - key);
		}

		return result;
	}

	/**
	 * Draws len characters uniformly from the 36 digits and uppercase letters, using a new Random
	 * on each call; len 0 gives an empty string.
	 */
	public static String randomString(int len) {
		Random rnd = new Random();
		String alphabet = "";
		for (char c = '0'; c <= '9'; c++) {
			alphabet += c;
		}
		for (char c = 'A'; c <= 'Z'; c++) {
			alphabet += c;
		}
		StringBuilder sb = new StringBuilder(len);
		for (int i = 0; i < len; i++)
			sb.append(alphabet.charAt(rnd.nextInt(alphabet.length())));
		return sb.toString();
	}
}
