package com.norlevo.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.norlevo.at.AtAds;
import com.norlevo.at.AtDetails;
import com.norlevo.at.AtPlayer;
import com.norlevo.constants.GlobalInstance;
import com.norlevo.hd.R;
import com.norlevo.player.PlayerViewDemoActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {
	public static final String INDEX_CHAPTER = "INDEX_CHAPTER";
	public static final String INDEX_SERVER = "INDEX_SERVER";

	public static int toPixelUnits(int dp, Context context) {
		// Rounds to the nearest pixel. For example, 3 dp at density 1.5 is 4.5, and adding 0.5
		// gives 5.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static String convertLongToDayFormat(long time, String pattern) {
		// Locale.US keeps digits and month names the same on every device.
		return new SimpleDateFormat(pattern, Locale.US).format(new Date(time));
	}

	/**
	 * A title may be "Vietnamese name / English name": the part after the last "/", else the whole
	 * title.
	 */
	public static String getTitleEn(String title) {
		if (title == null) {
			return "";
		}
		// lastIndexOf gives -1 when there is no "/", so the whole title is kept. "A / B" gives
		// "B", and "Movie" stays "Movie".
		return title.substring(title.lastIndexOf('/') + 1).trim();
	}

	/** An episode item is "title|link": the title, or the whole item when it has no "|". */
	public static String splitTitleMV(String item) {
		int bar = item.indexOf('|');
		return bar >= 0 ? item.substring(0, bar) : item;
	}

	/**
	 * The link of an episode item "title|link" (the whole item when it has no "|"); for a YouTube
	 * watch link, the video id.
	 */
	public static String splitlinkPlayMV(String item) {
		// indexOf gives -1 when there is no "|", so adding 1 keeps the whole item.
		String link = item.substring(item.indexOf('|') + 1);
		if (link.contains("youtube.com/watch")) {
			String id = Uri.parse(link).getQueryParameter("v");
			// A watch link without v gives "", which playTrailer treats as no trailer.
			return id != null ? id : "";
		}
		return link;
	}

	public static void gotoAtDetails(Context context) {
		context.startActivity(new Intent(context, AtDetails.class));
	}

	public static void gotoAtAds(Context context) {
		context.startActivity(new Intent(context, AtAds.class));
	}

	public static void gotoAtPlayer(Context context, int indexChapter, int indexServer) {
		Intent intent = new Intent(context, AtPlayer.class);
		intent.putExtra(INDEX_CHAPTER, indexChapter);
		intent.putExtra(INDEX_SERVER, indexServer);
		context.startActivity(intent);
	}

	public static void gotoPlayerYoutubeDemo(Context context, String id) {
		Intent intent = new Intent(context, PlayerViewDemoActivity.class);
		intent.putExtra("PLAYER_DEMO_YOUTUBE_ID", id);
		context.startActivity(intent);
	}

	/** Plays the movie's trailer in the YouTube player, or says there is none. */
	public static void playTrailer(Activity activity) {
		String id = GlobalInstance.getInstance().getIDtrailer();
		if (!TextUtils.isEmpty(id)) {
			gotoPlayerYoutubeDemo(activity, id);
		} else {
			Debug.toast(activity, activity.getString(R.string.no_trailer));
		}
	}
}
