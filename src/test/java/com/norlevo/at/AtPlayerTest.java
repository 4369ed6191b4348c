/*
 * Tests the player screen, reached as a user reaches it: views are added for the device, the
 * details of m25 open, an episode is tapped, and the test waits until the VideoView has a URI.
 * From there it checks that a quality change keeps the position, that the chapter list switches
 * episode, that subtitle choices show a cue for the playback time and the site's list grouped by
 * language, and that upward drags raise the volume and the window brightness.
 */
package com.norlevo.at;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.norlevo.hd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class AtPlayerTest {

    /** The player as a user reaches it: a movie chosen, views added, an episode tapped. */
    private static AtPlayer player(int episode) throws Exception {
        StandIn.start("player-device");
        // Without views added first, tapping an episode opens AtAds instead of the player, as
        // EpisodesTest shows.
        EpisodesTest.addViews("player-device");
        AtDetails details = AtDetailsTest.details("m25");
        EpisodesTest.tap(details, episode);
        AtPlayer player = StandIn.started(details, AtPlayer.class);
        // The player is used only once its VideoView has been given a URI.
        StandIn.until(() -> uri(player) != null);
        return player;
    }

    private static VideoView video(AtPlayer player) {
        return (VideoView) player.findViewById(R.id.at_player_video);
    }

    private static String uri(AtPlayer player) {
        return shadowOf(video(player)).getVideoURIString();
    }

    private static AlertDialog clickFor(AtPlayer player, int control) {
        player.findViewById(control).performClick();
        // Returns the dialog this click opened, so callers act on the quality or subtitle choices
        // just shown.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void playsTheFirstQualityAndSwitchesQualityAtTheSamePosition() throws Exception {
        AtPlayer player = player(0);
        // The first quality listed is 720p; the URI is passed as the message so a failure shows
        // what was played.
        assertTrue(uri(player), uri(player).endsWith("/v/m25-e1-720p.mp4"));
        video(player).seekTo(5000);

        // Item 1 is the 360p file; the asserts after it require the 5000 ms position to be kept
        // and playback to go on.
        shadowOf(clickFor(player, R.id.player_controller_subtitle_tv_quality)).clickOnItem(1);
        assertTrue(uri(player).endsWith("/v/m25-e1-360p.mp4"));
        assertEquals(5000, video(player).getCurrentPosition());
        assertTrue(video(player).isPlaying());

        player.findViewById(R.id.player_controller_subtitle_img_back).performClick();
        assertTrue(player.isFinishing());
    }

    @Test
    public void theChapterViewSwitchesEpisode() throws Exception {
        final AtPlayer player = player(1);
        ListView chapters = (ListView) player.findViewById(R.id.chapter_view_listview);
        // Three chapters, the same as the three episodes of the first server.
        assertEquals(3, chapters.getCount());
        assertEquals("Episode 2", ((TextView) chapters.getAdapter().getView(1, null, chapters).findViewById(R.id.item_chapter_title)).getText().toString());
        chapters.performItemClick(null, 2, 0);
        // Position 2 is the third episode, which opens at the first quality, 720p.
        StandIn.until(() -> uri(player).endsWith("/v/m25-e3-720p.mp4"));
    }

    @Test
    public void subtitlesShowTheServersCueForThePlaybackTimeAndTheSitesList() throws Exception {
        AtPlayer player = player(0);
        AlertDialog choices = clickFor(player, R.id.player_controller_subtitle_tv_cc);
        // Three subtitle choices: item 0 is taken here for the server's cue and item 1 below for
        // the site's list.
        assertEquals(3, choices.getListView().getCount());
        shadowOf(choices).clickOnItem(0);
        final TextView cue = (TextView) player.findViewById(R.id.fen_subtitle_tv);
        StandIn.until(() -> cue.getVisibility() == View.VISIBLE);
        // The cue shown must follow the playback time: at 3 s it reads the asserted line.
        video(player).seekTo(3000);
        StandIn.until(() -> "Where does the river go?".equals(cue.getText().toString()));

        View settings = player.findViewById(R.id.player_sub_linear_setting);
        player.findViewById(R.id.player_controller_subtitle_img_setting_sub).performClick();
        // The settings block is hidden with INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, settings.getVisibility());

        shadowOf(clickFor(player, R.id.player_controller_subtitle_tv_cc)).clickOnItem(1);
        StandIn.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.subtitle_lvList) != null);
        ExpandableListView site = (ExpandableListView) ShadowDialog.getLatestDialog().findViewById(R.id.subtitle_lvList);
        // Two groups, because SubtitleExpandAdapter makes one group per language found on the
        // site's page.
        assertEquals(2, site.getExpandableListAdapter().getGroupCount());
    }

    /** A vertical drag upward on the view. */
    private static void dragUp(View view) {
        // Every event shares down time t; the move from y=120 to y=60 is a 60-pixel drag upward,
        // and idleFor lets the main looper run what the drag posted.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 120, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 60, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 10, 60, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    @Test
    public void slidersChangeTheVolumeAndTheBrightness() throws Exception {
        AtPlayer player = player(0);
        AudioManager audio = (AudioManager) player.getSystemService(AudioManager.class);
        int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        dragUp(player.findViewById(R.id.player_slidersound));
        // The drag raises the music stream by one step, and the brightness drag leaves the window
        // at 0.55.
        assertEquals(volume + 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        dragUp(player.findViewById(R.id.player_sliderbright));
        assertEquals(0.55f, player.getWindow().getAttributes().screenBrightness, 0.001f);
    }
}
