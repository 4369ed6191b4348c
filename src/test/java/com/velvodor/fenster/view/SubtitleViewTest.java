/*
 * Exercises SubtitleView on a plain activity against StandIn's server. A subtitle is loaded from a
 * direct .srt link or from a site list of languages. TimerSubtitle picks the cue for a playback
 * position, and the settings panel shifts timing, changes font size, moves the text, hides it and
 * closes. Outcomes are counted through the listener. Each test picks a source by clicking an item
 * in the choice dialog: item 0 loads the source, and item 1 switches subtitles off and counts as
 * an error.
 */
package com.velvodor.fenster.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.velvodor.fenster.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class SubtitleViewTest {
    private String base;
    private SubtitleView view;
    /**
     * Count the listener's success and error calls. Loading is asynchronous, so the tests poll
     * these counters instead of reading the view straight after a choice.
     */
    private int loaded;
    private int failed;

    @Before
    public void setUp() throws Exception {
        base = StandIn.server().baseUrl();
        Activity activity = Robolectric.setupActivity(Activity.class);
        view = new SubtitleView(activity);
        activity.setContentView(view);
        view.setSubtitleViewListener(new SubtitleViewListener() {
            public void onLoadSubtitleSuccess() { loaded++; }
            public void onLoadSubtitleError() { failed++; }
            public void onHasSubtitle() {}
            public void onNoSubtitle() {}
        });
    }

    /**
     * Feeds a playback position to TimerSubtitle and returns the text now shown.
     */
    private String cue(int position) {
        view.TimerSubtitle(position);
        return ((TextView) view.findViewById(R.id.fen_subtitle_tv)).getText().toString();
    }

    /**
     * Opens the source choice dialog and clicks one of its items by index.
     */
    private void choose(int item) {
        view.showDialogChooseSubtitle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }

    private void click(int id) {
        view.findViewById(id).performClick();
    }

    @Test
    public void directSrtShowsTheCueOfThePlaybackTimeUntilSwitchedOff() throws Exception {
        // The second argument is the direct .srt link and the third, the site list, is empty. The
        // first argument is left empty in every test.
        view.setLinkSubtitle("", base + "sub/m25-en.srt", "");
        choose(0);
        StandIn.until(() -> loaded == 1);

        // Position 0 comes before the first cue, so the text is empty. Position 8 still shows the
        // cue shown at 7. After resetIndexSubtitle, position 3 again finds the earlier cue.
        assertEquals("", cue(0));
        assertEquals("Where does the river go?", cue(3));
        assertEquals("To the sea, like everything.", cue(7));
        assertEquals("To the sea, like everything.", cue(8));
        view.resetIndexSubtitle();
        assertEquals("Where does the river go?", cue(3));

        choose(1);
        // Choosing item 1 fires onLoadSubtitleError once and makes the text INVISIBLE.
        assertEquals(1, failed);
        assertEquals(View.INVISIBLE, view.findViewById(R.id.fen_subtitle_tv).getVisibility());
    }

    @Test
    public void settingsShiftTheCuesResizeHideAndClose() throws Exception {
        view.setLinkSubtitle("", base + "sub/m25-en.srt", "");
        choose(0);
        StandIn.until(() -> loaded == 1);
        // Four clicks give a shown offset of 2.0, so each click adds 0.5. With that offset,
        // position 2 shows nothing and position 3 still shows the first cue.
        for (int i = 0; i < 4; i++) {
            click(R.id.sub_sync_img_right);
        }
        assertEquals("2.0", ((TextView) view.findViewById(R.id.sub_sync_tv_info)).getText().toString());
        assertEquals("", cue(2));
        assertEquals("Where does the river go?", cue(3));

        click(R.id.sub_bnt_font_right);
        // One click of the font button raises the shown size to 21.
        assertEquals("21", ((TextView) view.findViewById(R.id.sub_tvfontsize)).getText().toString());
        TextView text = (TextView) view.findViewById(R.id.fen_subtitle_tv);
        float y = text.getY();
        click(R.id.sub_sync_down);
        // sub_sync_down moves the subtitle text down, raising its Y by 10 pixels.
        assertEquals(y + 10, text.getY(), 0.01);

        click(R.id.sub_checkbox_show_subtitle);
        assertEquals(View.INVISIBLE, text.getVisibility());
        click(R.id.sub_bnt_exit);
        // Exit hides the settings panel, and changeVisibleSubtitleSetting shows it again.
        assertEquals(View.INVISIBLE, view.findViewById(R.id.player_sub_linear_setting).getVisibility());
        view.changeVisibleSubtitleSetting();
        assertEquals(View.VISIBLE, view.findViewById(R.id.player_sub_linear_setting).getVisibility());
    }

    @Test
    public void subtitleSiteListsLanguagesAndTheChosenZipIsParsed() throws Exception {
        // Only the third argument, the site list URL, is set. Choosing item 0 then opens a second
        // dialog listing the languages.
        view.setLinkSubtitle("", "", base + "sub/list/m25");
        choose(0);
        // Waits until the newest dialog is no longer the source AlertDialog, which means the
        // language list dialog is now showing.
        StandIn.until(() -> ShadowDialog.getLatestDialog() != ShadowAlertDialog.getLatestAlertDialog());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ExpandableListView list = (ExpandableListView) dialog.findViewById(R.id.subtitle_lvList);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // The list has two language groups, with 2 subtitles and 1 subtitle.
        assertEquals(2, adapter.getGroupCount());
        assertEquals(2, adapter.getChildrenCount(0));
        assertEquals(1, adapter.getChildrenCount(1));

        list.expandGroup(0);
        // With group 0 expanded, flat position 0 is its header and 1 and 2 are its children. So
        // position 2 picks its second subtitle, which is downloaded and parsed.
        list.performItemClick(null, 2, 0);
        StandIn.until(() -> loaded == 1);
        assertEquals("Web release line one.", cue(4));

        // The m24 list leads to an error callback instead of a load.
        view.setLinkSubtitle("", "", base + "sub/list/m24");
        choose(0);
        StandIn.until(() -> failed == 1);
    }

    @Test
    public void malformedSrtIsReportedAsAParseError() throws Exception {
        // A malformed .srt ends in onLoadSubtitleError, and onLoadSubtitleSuccess is never called.
        view.setLinkSubtitle("", base + "sub/broken.srt", "");
        choose(0);
        StandIn.until(() -> failed == 1);
        assertEquals(0, loaded);
    }
}
