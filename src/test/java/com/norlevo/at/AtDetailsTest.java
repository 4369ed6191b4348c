/*
 * Tests the details screen under Robolectric. choose fetches the movie list, finds the movie by id
 * and puts it in the session the way a tap would; screen then builds AtDetails and waits for its
 * pager and episode list. The tests cover the fields shown, the trailer and no-trailer cases, an
 * error report that is sent only once and reaches the server's data, a report answered after the
 * screen was destroyed, play on a recreated screen, and the error dialog when no server answers.
 */
package com.norlevo.at;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.norlevo.constants.Constants;
import com.norlevo.constants.GlobalInstance;
import com.norlevo.hd.R;
import com.norlevo.model.MListMovieData;
import com.norlevo.model.MMovieObj;
import com.norlevo.player.PlayerViewDemoActivity;
import com.norlevo.services.DataHelper;

import org.galsalix.hdmovies.api.RequestGetMovieList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class AtDetailsTest {

    /** The movie as the lists give it, chosen as a tap on it does. */
    static MMovieObj choose(String id) throws Exception {
        GlobalInstance session = GlobalInstance.getInstance();
        StandIn.Result r = new StandIn.Result();
        // Runs RequestGetMovieList with the session's user id and key; r.value holds the answer,
        // which DataHelper parses into the list searched below.
        StandIn.run(new RequestGetMovieList(RuntimeEnvironment.getApplication(), r, Constants.BASE_URL_SERVER),
                session.getUserID(), session.getUserKey(), "moi", 1, 10);
        MListMovieData list = DataHelper.getMListMovieData(r.value);
        for (MMovieObj m : list.Data) {
            if (m.Id.equals(id)) {
                // Stored before any AtDetails is built, because the screen shows the movie held in
                // the session.
                session.mMovieObj = m;
                return m;
            }
        }
        // Fails at once with the missing id instead of opening details with no movie chosen.
        throw new AssertionError(id);
    }

    static AtDetails details(String id) throws Exception {
        return screen(id).get();
    }

    private static ActivityController<AtDetails> screen(String id) throws Exception {
        // The movie must be in the session before buildActivity, and loaded waits before the
        // controller is returned, so callers can look up views right away.
        choose(id);
        ActivityController<AtDetails> screen = Robolectric.buildActivity(AtDetails.class).setup();
        loaded(screen.get());
        return screen;
    }

    private static void loaded(final AtDetails details) throws InterruptedException {
        // Both waits are needed: the pager gets its adapter and the episode list appears only
        // after the screen has started, and the tests read both.
        StandIn.until(() -> ((ViewPager) details.findViewById(R.id.at_details_pager)).getAdapter() != null);
        StandIn.until(() -> details.findViewById(R.id.frag_detail_listvideo_list) != null);
    }

    private static String text(AtDetails details, int id) {
        return ((TextView) details.findViewById(id)).getText().toString();
    }

    @Test
    public void detailsShowTheMovieAndItsTrailerPlaysInTheYouTubePlayer() throws Exception {
        StandIn.start("details-device");
        AtDetails details = details("m25");
        assertEquals("River of Stars", text(details, R.id.item_top_bar_tvtitle));
        assertEquals("Dòng Sông Sao / River of Stars", text(details, R.id.frag_detail_info_tv_title));
        assertEquals("Nation: Vietnam", text(details, R.id.frag_detail_info_tv_nation));
        assertEquals("Year: 2008", text(details, R.id.frag_detail_info_tv_year));
        assertTrue(text(details, R.id.frag_detail_info_tv_des).startsWith("River of Stars: a story about"));

        details.findViewById(R.id.frag_detail_info_bnt_trailer).performClick();
        PlayerViewDemoActivity player = StandIn.started(details, PlayerViewDemoActivity.class);
        assertEquals("YouTube video tr0025xyz", ((TextView) player.findViewById(R.id.youtube_view)).getText().toString());
    }

    @Test
    public void aMovieWithoutTrailerSaysSo() throws Exception {
        StandIn.start("details-device");
        AtDetails details = details("m24");
        details.findViewById(R.id.frag_detail_info_bnt_trailer).performClick();
        assertEquals(details.getString(R.string.no_trailer), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reportErrorIsSentOnce() throws Exception {
        StandIn.start("details-device");
        AtDetails details = details("m23");
        View report = details.findViewById(R.id.frag_detail_info_bnt_error);
        report.performClick();
        // The button is disabled as soon as it is clicked, before any answer, so the second click
        // below adds no second toast.
        assertFalse(report.isEnabled());
        StandIn.until(() -> ShadowToast.shownToastCount() == 1);
        assertEquals(details.getString(R.string.error_movie_des), ShadowToast.getTextOfLatestToast());
        report.performClick();
        assertEquals(1, ShadowToast.shownToastCount());
        // choose asks the server for the list again, so CustomInfo2 being "1" shows that the
        // report reached the server's data.
        assertEquals("1", choose("m23").CustomInfo2);
    }

    @Test
    public void aReportAnsweredAfterTheUserLeftIsDropped() throws Exception {
        StandIn.start("details-device");
        ActivityController<AtDetails> screen = screen("m22");
        screen.get().findViewById(R.id.frag_detail_info_bnt_error).performClick();
        // The screen is destroyed before the report's answer arrives; no toast may then appear.
        screen.pause().stop().destroy();
        // requests run one after another, so the report's answer is handled before this one's
        assertEquals("1", choose("m22").CustomInfo2);
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void playWorksOnTheRecreatedScreen() throws Exception {
        StandIn.start("details-device");
        ActivityController<AtDetails> screen = screen("m24");
        // recreate makes a new activity instance, so the waits in loaded must be passed again
        // before its views are used.
        screen.recreate();
        loaded(screen.get());
        screen.get().findViewById(R.id.at_details_bnt_play).performClick();
        StandIn.started(screen.get(), AtAds.class);
    }

    @Test
    public void noAnswerShowsTheErrorDialog() throws Exception {
        StandIn.start("details-device");
        choose("m25");
        // Port 1 on the local host makes the screen's requests fail to connect.
        Constants.BASE_URL_SERVER = "http://127.0.0.1:1/";
        Robolectric.buildActivity(AtDetails.class).setup();
        // Specifically the support AlertDialog must appear.
        StandIn.until(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
    }
}
