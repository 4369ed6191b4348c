/*
 * Drives AtHome through StandIn. The tests check that FragHome's RecyclerView fills with the
 * showcase's first group of 12 movies, and that tapping a tile stores that movie in GlobalInstance
 * and opens AtDetails. They also check that after a failed first load, either the retry button or
 * a DataLoader.get sent through the fragment's own response handler fills the grid. FragHotTest
 * and FragSearchTest reuse fragment() to find their fragments.
 */
package com.norlevo.fragment;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norlevo.at.AtDetails;
import com.norlevo.at.AtHome;
import com.norlevo.constants.Constants;
import com.norlevo.constants.GlobalInstance;
import com.norlevo.hd.R;
import com.norlevo.services.DataLoader;
import com.norlevo.services.URLProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class FragHomeTest {

    /**
     * Returns the first attached fragment of the given type. When there is none, the
     * AssertionError names the missing class, rather than a null pointer failing the test later.
     */
    static <T extends Fragment> T fragment(AtHome home, Class<T> type) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static RecyclerView grid(AtHome home) {
        return (RecyclerView) fragment(home, FragHome.class).getView().findViewById(R.id.recycler_view);
    }

    /**
     * Counts a grid with no adapter as 0 items, so polling can start before the first response
     * arrives without throwing.
     */
    private static int count(RecyclerView grid) {
        return grid.getAdapter() == null ? 0 : grid.getAdapter().getItemCount();
    }

    @Test
    public void showcaseGridShowsTheFirstGroupAndATapOpensThatMovie() throws Exception {
        final AtHome home = StandIn.start("home-device");
        // The grid is filled asynchronously, so this waits until an adapter with items is attached
        // before reading positions.
        StandIn.until(() -> count(grid(home)) > 0);
        RecyclerView grid = grid(home);
        assertEquals(12, count(grid));
        View first = grid.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("River of Stars", ((TextView) first.findViewById(R.id.item_mv_home_title)).getText().toString());

        first.findViewById(R.id.item_mv_home_frame_content).performClick();
        // The tap sets GlobalInstance's movie to the tile's movie (m25) before AtDetails is
        // started.
        assertEquals("m25", GlobalInstance.getInstance().mMovieObj.Id);
        StandIn.started(home, AtDetails.class);
    }

    /** Home on a server that does not answer: the disconnect view, whose retry loads it. */
    private static AtHome homeWithoutServer() throws Exception {
        // StandIn.start is called here only for its setup; the activity it returns is ignored. A
        // second AtHome is then built while the address points nowhere, so that AtHome's first
        // load fails.
        StandIn.start("home-retry-device");
        String server = Constants.BASE_URL_SERVER;
        Constants.BASE_URL_SERVER = "http://127.0.0.1:1/";
        final AtHome home = Robolectric.buildActivity(AtHome.class).setup().get();
        StandIn.until(() -> fragment(home, FragHome.class).getView().findViewById(R.id.view_result_load_disconnect).isShown());
        Constants.BASE_URL_SERVER = server;
        return home;
    }

    @Test
    public void failureShowsRetryWhichLoadsTheGrid() throws Exception {
        final AtHome home = homeWithoutServer();
        fragment(home, FragHome.class).getView().findViewById(R.id.view_result_load_bnt_retry).performClick();
        StandIn.until(() -> count(grid(home)) == 12);
    }

    @Test
    public void urlProviderGetComesBackThroughTheFragmentsHandler() throws Exception {
        final AtHome home = homeWithoutServer();
        // Sends the home-list request directly, using the fragment's handler. The grid reaching 12
        // shows that this handler is the path that binds the results.
        DataLoader.get(URLProvider.getHomeListMV(), fragment(home, FragHome.class).mTextHttpResponseHandler);
        StandIn.until(() -> count(grid(home)) == 12);
    }
}
