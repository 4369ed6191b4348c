/*
 * Types text into AtHome's search field and fires the IME search action to check FragSearch.
 * Results arrive in pages of ten and grow when the grid is scrolled to the end, and every title
 * contains the typed text ignoring case. An empty search leaves the grid empty, and back hides the
 * search frame.
 */
package com.norlevo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;

import com.norlevo.at.AtHome;
import com.norlevo.hd.R;
import com.norlevo.model.MMovieObj;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class FragSearchTest {

    private static void search(AtHome home, String text) {
        EditText field = (EditText) home.findViewById(R.id.at_home_edt_search);
        field.setText(text);
        // Calls the editor-action handler with IME_ACTION_SEARCH, which is the same route the
        // keyboard's search key takes.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void searchPagesItsResultsAndAnEmptyTextFindsNothing() throws Exception {
        AtHome home = StandIn.start("search-device");
        search(home, "E");
        final GridView grid = FragHotTest.grid(FragHomeTest.fragment(home, FragSearch.class));
        StandIn.until(() -> FragHotTest.count(grid) == 10);
        FragHotTest.scrollToEnd(grid);
        StandIn.until(() -> FragHotTest.count(grid) > 10);
        for (int i = 0; i < FragHotTest.count(grid); i++) {
            assertTrue(((MMovieObj) grid.getAdapter().getItem(i)).Title.toLowerCase().contains("e"));
        }

        search(home, "");
        // An empty query ends with 0 items rather than the full list, matching the empty
        // RequestSearching case in ApiStandInTest.
        StandIn.until(() -> FragHotTest.count(grid) == 0);

        home.onBackPressed();
        assertEquals(View.GONE, home.findViewById(R.id.at_home_frame_search).getVisibility());
    }
}
