/*
 * Tests that UpdateDialog, built from an update JSON string, shows one button for each choice
 * whose enable flag is 1. It copies forceUpdate and the direct link into fields, passes the tapped
 * choice to its Listener and then closes itself. When the JSON cannot be parsed, every choice is
 * hidden except cancel, and forceUpdate is set to 1.
 */
package com.norlevo.customview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;

import com.norlevo.hd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpdateDialogTest {

    /**
     * Builds the dialog on a new Robolectric activity and sets the listener before show(), so a
     * click made after show() reaches it. The broken-JSON test passes a null listener and never
     * clicks anything.
     */
    private UpdateDialog show(String json, UpdateDialog.Listener listener) {
        Activity activity = Robolectric.setupActivity(Activity.class);
        UpdateDialog dialog = new UpdateDialog(activity, json);
        dialog.setListener(listener);
        dialog.show();
        return dialog;
    }

    @Test
    public void offersOnlyTheEnabledChoicesAndHandsTheChosenOneOn() {
        // A one-element array lets the anonymous listener write the value back. The -1 means the
        // listener has not been called yet.
        final int[] chosen = {-1};
        // enableAppVN is 0 while enableStore and enableDirect are 1. So the appvn button is
        // expected to be GONE, and the google and file buttons VISIBLE.
        UpdateDialog dialog = show("{\"forceUpdate\":0,\"enableStore\":1,\"enableAppVN\":0,\"enableDirect\":1,"
                + "\"linkStore\":\"market://details?id=x\",\"linkDirect\":\"http://host/app.apk\"}",
                new UpdateDialog.Listener() {
                    @Override
                    public void onFinishDialog(int value) {
                        chosen[0] = value;
                    }
                });
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.du_btn_google).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.du_btn_appvn).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.du_btn_file).getVisibility());
        assertEquals(0, dialog.forceUpdate);
        assertEquals("http://host/app.apk", dialog.linkDirect);

        // Tapping the file button must send UPDATE_DIRECT to the listener and must also dismiss
        // the dialog.
        dialog.findViewById(R.id.du_btn_file).performClick();
        assertEquals(UpdateDialog.UPDATE_DIRECT, chosen[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void brokenJsonLeavesOnlyCancelAndForcesTheUpdate() {
        UpdateDialog dialog = show("{not json", null);
        assertEquals(View.GONE, dialog.findViewById(R.id.du_btn_google).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.du_btn_appvn).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.du_btn_file).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.du_btn_cancel).getVisibility());
        // The JSON never gives forceUpdate, yet it reads 1 here, so a failed parse takes the
        // forced path.
        assertEquals(1, dialog.forceUpdate);
    }
}
