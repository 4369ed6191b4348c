/*
 * Plays one episode of a server chosen on the details screen. The intent gives the episode and
 * server indexes, the server's url is decoded and split into episode items, and parseEpisode asks
 * the parsing service for that episode's quality links. When they arrive the first quality plays
 * from the start; choosing another quality resumes the same position with the new url, and
 * choosing another episode parses again. A handler tick every 500 ms drives the subtitle view from
 * the playback second, and two sliders set the music stream volume and the window brightness.
 */
package com.norlevo.at;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.VideoView;

import com.norlevo.constants.Constants;
import com.norlevo.constants.GlobalInstance;
import com.norlevo.hd.R;
import com.norlevo.model.MQualityData;
import com.norlevo.model.MServerObj;
import com.norlevo.model.QualityObject;
import com.norlevo.services.DataHelper;
import com.norlevo.services.URLProvider;
import com.norlevo.utils.Debug;
import com.norlevo.utils.Utils;
import com.velvodor.fenster.controller.FensterPlayerControllerBackListener;
import com.velvodor.fenster.controller.FensterPlayerControllerQualityListener;
import com.velvodor.fenster.seekbar.SliderView;
import com.velvodor.fenster.view.ChapterView;
import com.velvodor.fenster.view.ChapterViewListener;
import com.velvodor.fenster.view.SubtitleView;
import com.velvodor.fenster.view.SubtitleViewListener;

import org.galsalix.hdmovies.api.BaseRequest;
import org.galsalix.hdmovies.api.RequestListener;
import org.galsalix.hdmovies.api.RequestParsing;

/**
 * The in-app player: parses the chosen episode's link into qualities and plays one, with the
 * quality, episode, subtitle, volume and brightness controls.
 */
public class AtPlayer extends AtBase implements FensterPlayerControllerQualityListener,
		FensterPlayerControllerBackListener, ChapterViewListener, SubtitleViewListener {
	private static final int STATE_VOLUME = 0;
	private static final int STATE_BRIGHTNESS = 1;

	private VideoView videoView;
	private SubtitleView subtitleView;
	private TextView tvCC;
	private MServerObj server;
	/**
	 * Episode items from the decoded server url, each in the "title|link" form that Utils splits;
	 * indexChapter points into this array.
	 */
	private String[] episodes;
	private int indexChapter;
	/**
	 * Qualities of the current episode, null until the first parse answers; indexQuality picks the
	 * one playing.
	 */
	private QualityObject[] qualities;
	private int indexQuality;
	/**
	 * The playback second seen by the previous tick, used to notice a backward seek.
	 */
	private int lastSecond;
	private final Handler handler = new Handler();

	/** About twice a second, shows the subtitle cue of the playback time. */
	private final Runnable subtitleTick = new Runnable() {
		@Override
		public void run() {
			if (videoView.isPlaying()) {
				int second = videoView.getCurrentPosition() / 1000;
				// A second lower than the last means playback went back, e.g. from 120 to 30 after
				// a seek, so the subtitle view's index is reset before the cue for second 30 is
				// looked up.
				if (second < lastSecond) {
					subtitleView.resetIndexSubtitle();
				}
				lastSecond = second;
				subtitleView.TimerSubtitle(second);
			}
			// Re-posting from inside run keeps the loop going until onDestroy removes the
			// callback.
			handler.postDelayed(this, 500);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.at_player);
		indexChapter = getIntent().getIntExtra(Utils.INDEX_CHAPTER, 0);
		// Requires GlobalInstance.mDetailData, stored by the details screen, to be loaded; the
		// server index defaults to 0 when the intent lacks it.
		server = GlobalInstance.getInstance().mDetailData.Data.Servers.get(getIntent().getIntExtra(Utils.INDEX_SERVER, 0));
		// The decoded url holds all of the server's episodes joined by "<n>"; split keeps their
		// order, so indexChapter and the chapter view's positions index the same array.
		episodes = URLProvider.decodeString(11, server.url).split("<n>");
		videoView = (VideoView) findViewById(R.id.at_player_video);

		findViewById(R.id.player_controller_subtitle_img_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBack();
			}
		});
		findViewById(R.id.player_controller_subtitle_tv_quality).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onclickQuality();
			}
		});
		tvCC = (TextView) findViewById(R.id.player_controller_subtitle_tv_cc);
		tvCC.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				subtitleView.showDialogChooseSubtitle();
			}
		});
		findViewById(R.id.player_controller_subtitle_img_setting_sub).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				subtitleView.changeVisibleSubtitleSetting();
			}
		});
		subtitleView = (SubtitleView) findViewById(R.id.at_player_subtitle);
		subtitleView.setSubtitleViewListener(this);
		subtitleView.setLinkSubtitle("", server.sub, GlobalInstance.getInstance().mMovieObj.SubScene);
		((ChapterView) findViewById(R.id.player_chapter_view)).setData(indexChapter, episodes.length, this);
		initSliders();
		parseEpisode();
		handler.post(subtitleTick);
	}

	@Override
	public void onDestroy() {
		handler.removeCallbacks(subtitleTick);
		super.onDestroy();
	}

	private void initSliders() {
		final AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		SliderView sliderSound = (SliderView) findViewById(R.id.player_slidersound);
		sliderSound.setState(STATE_VOLUME);
		// The volume slider works in the stream's own steps, 0 to its max, and each change is cast
		// to an int step, so pos 7.8 sets volume 7.
		sliderSound.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
		sliderSound.setCurrent(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
		sliderSound.setOnValueChangeListener(new SliderView.OnValueChangeListener() {
			@Override
			public void onValueChanged(float pos) {
				audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) pos, 0);
			}
		});

		SliderView sliderBright = (SliderView) findViewById(R.id.player_sliderbright);
		sliderBright.setState(STATE_BRIGHTNESS);
		sliderBright.setMax(1);
		float brightness = getWindow().getAttributes().screenBrightness;
		// A negative screenBrightness means the window follows the system setting, so the slider,
		// on a 0 to 1 range, starts at the middle, 0.5.
		sliderBright.setCurrent(brightness < 0 ? 0.5f : brightness);
		sliderBright.setOnValueChangeListener(new SliderView.OnValueChangeListener() {
			@Override
			public void onValueChanged(float pos) {
				WindowManager.LayoutParams params = getWindow().getAttributes();
				params.screenBrightness = pos;
				getWindow().setAttributes(params);
			}
		});
	}

	/** Asks the server for the current episode's qualities and plays the first. */
	private void parseEpisode() {
		showDialogLoading();
		new RequestParsing(this, new RequestListener() {
			@Override
			public void onRequestStart(int requestType, BaseRequest request) {
			}

			@Override
			public void onRequestComplete(int requestType, String result, long requestId) {
				hideDialogLoading();
				MQualityData data = DataHelper.getMQualityData(result);
				// A null parse, missing data or an empty quality list leaves nothing to play, so
				// after a toast the player closes through the finish dialog.
				if (data == null || data.Data == null || data.Data.length == 0) {
					Debug.toast(AtPlayer.this, getString(R.string.no_quality));
					showFinishDialog(R.string.no_quality);
					return;
				}
				qualities = data.Data;
				indexQuality = 0;
				play(0);
			}

			@Override
			public boolean checkRequestId(long requestId) {
				return true;
			}
		}, Constants.BASE_URL_SERVER).execute(GlobalInstance.getInstance().getUserID(),
				GlobalInstance.getInstance().getUserKey(), Utils.splitlinkPlayMV(episodes[indexChapter]),
				server.provider, GlobalInstance.getInstance().getMVID());
	}

	private void play(int positionMs) {
		videoView.setVideoURI(Uri.parse(qualities[indexQuality].url));
		videoView.seekTo(positionMs);
		videoView.start();
	}

	@Override
	public void onclickQuality() {
		if (qualities == null) {
			return;
		}
		CharSequence[] names = new CharSequence[qualities.length];
		for (int i = 0; i < qualities.length; i++) {
			names[i] = qualities[i].quality;
		}
		new AlertDialog.Builder(this)
				.setTitle(R.string.choose_quality)
				.setSingleChoiceItems(names, indexQuality, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						onChooseIndexQuality(which);
					}
				})
				.show();
	}

	/** Plays the chosen quality from the current position. */
	@Override
	public void onChooseIndexQuality(int index) {
		// Read before play swaps the uri, so the new stream is sought to where the old one was,
		// e.g. 95000 ms.
		int position = videoView.getCurrentPosition();
		indexQuality = index;
		play(position);
	}

	@Override
	public void onBack() {
		finish();
	}

	@Override
	public void onclick(int position) {
		// Picking an episode in the chapter view resets lastSecond and the subtitle index so the
		// new episode's subtitles start from the beginning; qualities keeps the old list until the
		// new parse replaces it.
		indexChapter = position;
		lastSecond = 0;
		subtitleView.resetIndexSubtitle();
		parseEpisode();
	}

	@Override
	public void loadTitle(TextView yourTitleTextView, int position) {
		// Titles come from the same episode array, so position must be below episodes.length, the
		// count given to the chapter view.
		yourTitleTextView.setText(Utils.splitTitleMV(episodes[position]));
	}

	@Override
	public void onLoadSubtitleSuccess() {
	}

	@Override
	public void onLoadSubtitleError() {
	}

	@Override
	public void onHasSubtitle() {
		tvCC.setVisibility(View.VISIBLE);
	}

	@Override
	public void onNoSubtitle() {
		tvCC.setVisibility(View.GONE);
	}
}
