/*
 * Opens the ads screen under Robolectric. Once it has shown a toast, its three ad buttons must be
 * disabled and the InMobi block hidden. After addMoreView shows its "you have" toast, a new start
 * of the device must report two views for the user.
 */
package com.norlevo.at;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.norlevo.constants.GlobalInstance;
import com.norlevo.hd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class AtAdsTest {

    @Test
    public void adsScreenWaitsForAdsAndEachAdViewAddsViews() throws Exception {
        StandIn.start("ads-device");
        AtAds ads = Robolectric.buildActivity(AtAds.class).setup().get();
        // The button states are checked only after the first toast has appeared.
        StandIn.until(() -> ShadowToast.shownToastCount() > 0);
        assertFalse(ads.findViewById(R.id.at_ads_bnt_appnext).isEnabled());
        assertFalse(ads.findViewById(R.id.at_ads_bnt_fullscreen).isEnabled());
        assertFalse(ads.findViewById(R.id.at_ads_bnt_inmobi_full).isEnabled());
        assertEquals(View.GONE, ads.findViewById(R.id.adv_inmobi_linear).getVisibility());

        ads.addMoreView();
        StandIn.until(() -> ShadowToast.getTextOfLatestToast().startsWith(ads.getString(R.string.you_have)));
        // The count is read after a second start, so the asserted 2 is what a new start of the app
        // sees.
        StandIn.start("ads-device");
        assertEquals(2, GlobalInstance.getInstance().getUserNumberView());
    }
}
