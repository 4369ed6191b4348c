/*
 * Checks FragHot, the second page of the home ViewPager. Its grid first loads 10 movies, and each
 * scroll to the end fetches the next page, up to 25. Picking a genre in DialogCateGenre replaces
 * the list with movies whose CatIds contain that genre. A second test checks three things about
 * the genre menu: a tap while the server is unreachable shows no dialog, a later tap does show it,
 * and a tap on a screen destroyed before the answer arrives runs through without error.
 * FragSearchTest reuses grid, count and scrollToEnd.
 */
package com.norlevo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;

import com.norlevo.at.AtHome;
import com.norlevo.constants.Constants;
import com.norlevo.customview.DialogCateGenre;
import com.norlevo.hd.R;
import com.norlevo.model.MMovieObj;

import org.galsalix.hdmovies.api.RequestGetCategories;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class FragHotTest {

    static GridView grid(BaseGridFragment<?> fragment) {
        return (GridView) fragment.getView().findViewById(R.id.base_gridview);
    }

    static int count(GridView grid) {
        return grid.getAdapter() == null ? 0 : grid.getAdapter().getCount();
    }

    /** Scrolls the grid to its last item, as a user's fling does. */
    static void scrollToEnd(GridView grid) {
        // setSelection takes effect on the next layout. The layout is therefore forced at a fixed
        // 720x1280 size, so the last item really becomes the visible position.
        grid.setSelection(count(grid) - 1);
        grid.layout(0, 0, 720, 1280);
    }

    @Test
    public void hotListPagesByTenOnScrollAndFiltersByGenre() throws Exception {
        AtHome home = StandIn.start("hot-device");
        ((ViewPager) home.findViewById(R.id.at_home_pager)).setCurrentItem(1);
        final GridView grid = grid(FragHomeTest.fragment(home, FragHot.class));
        StandIn.until(() -> count(grid) == 10);
        scrollToEnd(grid);
        // The count grows 10, then 20, then 25. Pages hold ten items, and the third page returns
        // only the remaining 5.
        StandIn.until(() -> count(grid) == 20);
        scrollToEnd(grid);
        StandIn.until(() -> count(grid) == 25);
        assertEquals(25, count(grid));

        FragHomeTest.fragment(home, FragHot.class).getView().findViewById(R.id.frag_hot_bnt_menu).performClick();
        StandIn.until(() -> ShadowDialog.getLatestDialog() instanceof DialogCateGenre);
        GridView genres = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_filter_genre_gridview_filter);
        // Position 1 is the second genre in the filter grid. The filtered list is expected to be
        // non-empty, shorter than 10, and made only of movies whose CatIds contain c2.
        genres.performItemClick(null, 1, 0);
        StandIn.until(() -> count(grid) > 0 && count(grid) < 10);
        for (int i = 0; i < count(grid); i++) {
            assertTrue(((MMovieObj) grid.getAdapter().getItem(i)).CatIds.contains("c2"));
        }
    }

    /** Waits for the app's requests before it, which run one after another. */
    private static void settle() throws Exception {
        // Runs one categories request (user 0, empty key, 10) and blocks until it answers. Because
        // the app's requests run one after another, its answer also means the requests queued
        // before it have finished.
        StandIn.run(new RequestGetCategories(RuntimeEnvironment.getApplication(), new StandIn.Result(), Constants.BASE_URL_SERVER), 0, "", 10);
    }

    @Test
    public void genreMenuAsksOnlyWhenTappedAndNotForAScreenThatIsGone() throws Exception {
        StandIn.start("hot-genre-device");
        ActivityController<AtHome> screen = Robolectric.buildActivity(AtHome.class).setup();
        ((ViewPager) screen.get().findViewById(R.id.at_home_pager)).setCurrentItem(1);
        View menu = FragHomeTest.fragment(screen.get(), FragHot.class).getView().findViewById(R.id.frag_hot_bnt_menu);
        String server = Constants.BASE_URL_SERVER;
        // The first tap asks for categories from a refused port, so the ask fails. The address is
        // restored right after the tap, and the two settle() calls wait before the test checks
        // that no genre dialog appeared.
        Constants.BASE_URL_SERVER = "http://127.0.0.1:1/";
        menu.performClick();
        Constants.BASE_URL_SERVER = server;
        settle();
        settle();
        assertFalse(ShadowDialog.getLatestDialog() instanceof DialogCateGenre);
        // With the address restored, a second tap opens the dialog, so a failed ask is tried again
        // on the next tap.
        menu.performClick();
        StandIn.until(() -> ShadowDialog.getLatestDialog() instanceof DialogCateGenre);

        ActivityController<AtHome> left = Robolectric.buildActivity(AtHome.class).setup();
        ((ViewPager) left.get().findViewById(R.id.at_home_pager)).setCurrentItem(1);
        FragHomeTest.fragment(left.get(), FragHot.class).getView().findViewById(R.id.frag_hot_bnt_menu).performClick();
        // This screen is destroyed before its categories answer arrives. settle() then lets that
        // answer come in, and the test passes as long as nothing throws.
        left.pause().stop().destroy();
        settle();
    }
}
