/*
 * Tests the splash screen. The first test checks a new login's session, with a user id above 1, no
 * views and the config values loaded, and that a second start keeps the same user id. The update
 * tests use a StandInServer built with Constants.VERSION_CODE + 1 and check that the store button
 * opens the market link and finishes the splash while cancel goes on to AtHome. The last test
 * points at an unreachable address and checks that dismissing the error dialog finishes the
 * splash.
 */
package com.norlevo.at;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.norlevo.constants.Constants;
import com.norlevo.constants.GlobalInstance;
import com.norlevo.customview.UpdateDialog;
import com.norlevo.hd.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandIn;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AtSplashTest {

    @After
    public void pointBackAtTheStandIn() throws Exception {
        // startWithNewerVersion moves http.proxyPort to its own server; setting it back to
        // StandIn.server's port after each test sends later tests' requests there again.
        System.setProperty("http.proxyPort", String.valueOf(StandIn.server().port()));
    }

    @Test
    public void startLogsInLoadsTheConfigAndOpensHomeWithTheSameAccountNextTime() throws Exception {
        StandIn.start("splash-device");
        GlobalInstance session = GlobalInstance.getInstance();
        int userId = session.getUserID();
        assertTrue(userId > 1);
        assertEquals(0, session.getUserNumberView());
        assertTrue(session.isForceClick);
        assertEquals("banner-unit", session.getConfigParam("hd.admod.id.banner"));
        assertEquals("appnext-video", session.getAppNextVideoID());

        StandIn.start("splash-device");
        assertEquals(userId, GlobalInstance.getInstance().getUserID());
    }

    private AtSplash startWithNewerVersion() throws Exception {
        StandInServer newer = new StandInServer(0, Constants.VERSION_CODE + 1).start();
        Constants.BASE_URL_SERVER = newer.baseUrl();
        System.setProperty("http.proxyPort", String.valueOf(newer.port()));
        // A different ANDROID_ID, so the app starts as the device "update-device".
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "update-device");
        AtSplash splash = Robolectric.buildActivity(AtSplash.class).setup().get();
        StandIn.until(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        return splash;
    }

    @Test
    public void aNewerVersionOffersTheUpdateWhoseChoicesOpenTheirLinksOrGoOn() throws Exception {
        AtSplash splash = startWithNewerVersion();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.du_btn_google).performClick();
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.norlevo.hd", store.getDataString());
        assertTrue(splash.isFinishing());

        // A second splash is needed because the first one finished after the store click.
        splash = startWithNewerVersion();
        ShadowDialog.getLatestDialog().findViewById(R.id.du_btn_cancel).performClick();
        StandIn.started(splash, AtHome.class);
    }

    @Test
    public void noAnswerShowsTheErrorDialogThatCloses() throws Exception {
        StandIn.server();
        Constants.BASE_URL_SERVER = "http://127.0.0.1:1/";
        AtSplash splash = Robolectric.buildActivity(AtSplash.class).setup().get();
        StandIn.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        // Lets the main looper handle the work queued by the dismissal before finishing is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
    }
}
