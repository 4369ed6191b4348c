/*
 * Covers the episode list on the details screen and holds helpers that AtPlayerTest reuses:
 * episodes and tap reach the list, addViews gives the session views through RequestDecreaseSet,
 * and chooseServer picks a server in the two-entry dialog. The tests show that a tap without views
 * opens AtAds with a toast, that after views are added a tap opens AtPlayer with the chapter
 * index, that the second server's episode opens the YouTube player, that a one-server movie hides
 * the server button, and that a movie with no servers gets no list adapter.
 */
package com.norlevo.at;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.norlevo.constants.GlobalInstance;
import com.norlevo.fragment.FragDetailListMovie;
import com.norlevo.hd.R;
import com.norlevo.player.PlayerViewDemoActivity;
import com.norlevo.services.DataHelper;
import com.norlevo.utils.Utils;

import org.galsalix.hdmovies.api.RequestDecreaseSet;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class EpisodesTest {

    static ListView episodes(AtDetails details) {
        return (ListView) details.findViewById(R.id.frag_detail_listvideo_list);
    }

    static void tap(AtDetails details, int position) {
        // Clicks by position alone, passing no row view and id 0.
        episodes(details).performItemClick(null, position, 0);
    }

    /** Views added by the test's own call; the next start of the app knows them. */
    static void addViews(String device) throws Exception {
        GlobalInstance session = GlobalInstance.getInstance();
        StandIn.Result r = new StandIn.Result();
        // Uses StandIn.server().baseUrl() rather than Constants.BASE_URL_SERVER, so the call does
        // not depend on that field's current value.
        StandIn.run(new RequestDecreaseSet(RuntimeEnvironment.getApplication(), r, StandIn.server().baseUrl()),
                session.getUserID(), session.getUserKey(), "2");
        StandIn.start(device);
    }

    /** Shows the other server's episodes through the choose-server dialog. */
    static void chooseServer(AtDetails details, int index) {
        details.findViewById(R.id.frag_detail_list_video_bnt_server).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog must list exactly two servers before one is picked.
        assertEquals(2, dialog.getListView().getCount());
        shadowOf(dialog).clickOnItem(index);
    }

    @Test
    public void episodesOfEachServerPlayOnlyWhileViewsRemain() throws Exception {
        StandIn.start("episodes-device");
        AtDetails details = AtDetailsTest.details("m25");
        assertEquals(3, episodes(details).getCount());
        assertEquals(View.VISIBLE, details.findViewById(R.id.frag_detail_list_video_bnt_server).getVisibility());

        tap(details, 0);
        StandIn.started(details, AtAds.class);
        // Without views the tap leads to AtAds, with a toast asking the user to click ads for more
        // views.
        assertEquals(details.getString(R.string.click_ads_more_view), ShadowToast.getTextOfLatestToast());

        addViews("episodes-device");
        // The details are opened again because addViews started the device anew.
        details = AtDetailsTest.details("m25");
        tap(details, 1);
        Intent player = shadowOf(details).getNextStartedActivity();
        assertEquals(AtPlayer.class.getName(), player.getComponent().getClassName());
        // The INDEX_CHAPTER extra carries the tapped position, 1.
        assertEquals(1, player.getIntExtra(Utils.INDEX_CHAPTER, -1));

        // Index 1 is Server2, with two episodes, whose first opens the YouTube player with its
        // video id.
        chooseServer(details, 1);
        assertEquals("Server2", ((Button) details.findViewById(R.id.frag_detail_list_video_bnt_server)).getText().toString());
        assertEquals(2, episodes(details).getCount());
        tap(details, 0);
        PlayerViewDemoActivity youtube = StandIn.started(details, PlayerViewDemoActivity.class);
        assertEquals("YouTube video ytb25e1abc", ((android.widget.TextView) youtube.findViewById(R.id.youtube_view)).getText().toString());
    }

    @Test
    public void aMovieWithOneServerHasNoServerChoice() throws Exception {
        StandIn.start("episodes-device-2");
        AtDetails details = AtDetailsTest.details("m24");
        assertEquals(View.GONE, details.findViewById(R.id.frag_detail_list_video_bnt_server).getVisibility());
        assertEquals(1, episodes(details).getCount());
    }

    @Test
    public void aMovieWithoutServersShowsNoEpisodes() throws Exception {
        // The session's detail data is set directly with an empty Servers array, and
        // FragDetailListMovie is hosted alone in a plain FragmentActivity, so no request and no
        // AtDetails are involved.
        GlobalInstance.getInstance().mDetailData = DataHelper.getMDetailData("{\"Code\":0,\"Data\":{\"Servers\":[]}}");
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, FragDetailListMovie.newInstance()).commitNow();
        assertEquals(View.GONE, host.findViewById(R.id.frag_detail_list_video_bnt_server).getVisibility());
        // With no servers the list never gets an adapter.
        assertNull(((ListView) host.findViewById(R.id.frag_detail_listvideo_list)).getAdapter());
    }
}
