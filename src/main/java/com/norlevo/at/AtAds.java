/*
 * Screen that offers three full-screen ads, each behind its own button: an Appnext video, an AdMob
 * interstitial inherited from AtBase, and an InMobi interstitial. It also shows an InMobi banner
 * unless the trailer flag is set. onCreate inflates the layout and wires the buttons, then starts
 * every ad load; load callbacks enable the matching button, and pressing a button hides it and
 * shows the ad if it is ready. Dismissing the Appnext or InMobi full-screen ad, the Appnext video
 * ending, or leaving the app through the banner or the AdMob interstitial calls
 * AtBase.addMoreView, which only contacts the server when force-clicking is on.
 */
package com.norlevo.at;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.appnext.ads.fullscreen.FullScreenVideo;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnVideoEnded;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.InMobiInterstitial;
import com.norlevo.constants.GlobalInstance;
import com.norlevo.hd.R;
import com.norlevo.utils.Debug;
import com.norlevo.utils.Utils;

import java.util.Map;

public class AtAds extends AtBase{
	private String tag = "AtAds";
	private Button bntAppnext;
	private Button bntAdmodFullscreen;
	private Button bntInmobiFullscreen;
	private ImageView imgBack;
	private FullScreenVideo appnextVideo;
	private LinearLayout inMobiLinear;
	private InMobiBanner inMobiBanner;
	private InMobiInterstitial inMobiInterstitial;
	
	/**
	 * The initial value is always replaced in onCreate by GlobalInstance's Appnext video ID before
	 * appnextVideoInit reads it.
	 */
	private String idAppnext = "YOUR_APPNEXT_PLACEMENT_ID";
	// InMobi placement IDs
	private long inMobiID_fullscreen = 0L;
	private long inMobiID_banner = 0L;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.at_ads);
		setStatusBarTranslucent(true);
		
		// Must run before appnextVideoInit, which decides from this value whether Appnext is set
		// up at all.
		idAppnext = GlobalInstance.getInstance().getAppNextVideoID();
		
		imgBack = (ImageView) findViewById(R.id.at_ads_img_back);
		imgBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		// The ad load callbacks enable these buttons, so the button fields must be assigned before
		// any load is started below.
		initLayout();
		
		appnextVideoInit();
		admodFullInit();
		inMobiInitBanner();
		inMobiFullscreenInit();
	}
	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, including the return from a full-screen ad, so the reminder
		// repeats each time while force-clicking is on.
		if(GlobalInstance.getInstance().isForceClick){
			Debug.toast(this, getString(R.string.click_ads_more_view));
		}
	}
	private void initLayout(){
		bntAppnext = (Button) findViewById(R.id.at_ads_bnt_appnext);
		bntAppnext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Nothing here makes a hidden button visible again, so each ad can be launched
				// from its button at most once per screen instance.
				bntAppnext.setVisibility(View.GONE);
				appnextShow();
			}
		});
		
		bntAdmodFullscreen = (Button) findViewById(R.id.at_ads_bnt_fullscreen);
		bntAdmodFullscreen.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				bntAdmodFullscreen.setVisibility(View.GONE);
				admodFullShow();
			}
		});
		
		bntInmobiFullscreen = (Button) findViewById(R.id.at_ads_bnt_inmobi_full);
		bntInmobiFullscreen.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				bntInmobiFullscreen.setVisibility(View.GONE);
				inMobiFullscreenShow();
			}
		});
	}
	@Override
	public void admodFullLoadFinish() {
		super.admodFullLoadFinish();
		bntAdmodFullscreen.setEnabled(true);
	}
	
	private void appnextVideoInit(){
		// With an empty ID, appnextVideo stays null and appnextShow does nothing.
		if(!TextUtils.isEmpty(idAppnext)){
			appnextVideo = new FullScreenVideo(this, idAppnext);
			appnextVideo.setBackButtonCanClose(true);
			appnextVideo.loadAd();
			appnextVideo.setOnAdLoadedCallback(new OnAdLoaded() {
				@Override
				public void adLoaded() {
					Debug.logError(tag, "Appnext video loaded");
					bntAppnext.setEnabled(true);
				}
			});
			appnextVideo.setOnAdClickedCallback(new OnAdClicked() {
			    @Override
			    public void adClicked() {
			    }
			});
			appnextVideo.setOnAdClosedCallback(new OnAdClosed() {
			    @Override
			    public void onAdClosed() {
			    	addMoreView();
			    }
			});
			appnextVideo.setOnVideoEndedCallback(new OnVideoEnded() {
				@Override
				public void videoEnded() {
					addMoreView();
				}
			});
			appnextVideo.setOnAdErrorCallback(new OnAdError() {
			    @Override public void adError(String error) {
			    	Debug.logError(tag, "Appnext video load error");
			    }
			});
		}
	}
	private void appnextShow(){
		// Does nothing when Appnext was skipped or the video has not finished loading.
		if(appnextVideo != null && appnextVideo.isAdLoaded()){
			appnextVideo.showAd();
		}
	}
	
	private void inMobiFullscreenInit(){
		// Unlike Appnext, this is created and loaded without checking any configuration.
		inMobiInterstitial = new InMobiInterstitial(this, inMobiID_fullscreen, new InMobiInterstitial.InterstitialAdListener() {
			@Override
			public void onAdRewardActionCompleted(InMobiInterstitial interstitial, Map<Object, Object> map) {}
			@Override
			public void onAdDisplayed(InMobiInterstitial interstitial) {}
			@Override
			public void onAdDismissed(InMobiInterstitial interstitial) {
				addMoreView();
			}
			@Override
			public void onAdInteraction(InMobiInterstitial interstitial, Map<Object, Object> map) {}
			@Override
			public void onAdLoadSucceeded(InMobiInterstitial interstitial) {
				Debug.logError(tag, "InMobiInterstitial load success");
				// The button is enabled only if the ad reports ready at load time.
				if (interstitial.isReady()) {
					bntInmobiFullscreen.setEnabled(true);
				}
			}
			@Override
			public void onAdLoadFailed(InMobiInterstitial interstitial, InMobiAdRequestStatus requestStatus) {
				Debug.logError(tag, "Unable to load interstitial ad (error message: " + requestStatus.getMessage() + ")");
			}
			@Override
			public void onUserLeftApplication(InMobiInterstitial interstitial) {}
		});
		inMobiInterstitial.load();
	}
	
	private void inMobiFullscreenShow(){
		// Does nothing when the interstitial is not ready, for example after a failed load.
		if (inMobiInterstitial != null && inMobiInterstitial.isReady()) {
			inMobiInterstitial.show();
        }
	}
	
	private void inMobiInitBanner(){
		// In trailer mode the banner is skipped entirely and inMobiLinear stays null.
		if(!GlobalInstance.getInstance().isTrailer){
			inMobiLinear = (LinearLayout) findViewById(R.id.adv_inmobi_linear);
			inMobiBanner = new InMobiBanner(this, inMobiID_banner);
			inMobiBanner.setListener(new InMobiBanner.BannerAdListener() {
				@Override
				public void onAdRewardActionCompleted(InMobiBanner banner, Map<Object, Object> map) {}
				@Override
				public void onUserLeftApplication(InMobiBanner banner) {
					// Leaving the app through the banner counts as a view, and the banner is
					// hidden afterward.
					addMoreView();
					banner.setVisibility(View.GONE);
				}
				@Override
				public void onAdInteraction(InMobiBanner banner, Map<Object, Object> map) {}
				@Override
				public void onAdDismissed(InMobiBanner banner) {}
				@Override
				public void onAdDisplayed(InMobiBanner banner) {}
				@Override
				public void onAdLoadSucceeded(InMobiBanner banner) {}
				@Override
				public void onAdLoadFailed(InMobiBanner banner, InMobiAdRequestStatus requestStatus) {
					Debug.logError(tag, "Banner ad failed to load with error: " + requestStatus.getMessage());
					banner.setVisibility(View.GONE);
					// The container is hidden as well, so a failed load leaves no empty space.
					inMobiLinear.setVisibility(View.GONE);
				}
			});
			inMobiBanner.setAnimationType(InMobiBanner.AnimationType.ROTATE_HORIZONTAL_AXIS);
			// The 320 by 50 banner size is passed through Utils.toPixelUnits before it is used for
			// the layout params.
			int width = Utils.toPixelUnits(320, this);
			int height = Utils.toPixelUnits(50, this);
			RelativeLayout.LayoutParams bannerLayoutParams = new RelativeLayout.LayoutParams(width, height);
			bannerLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
			bannerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
			inMobiLinear.addView(inMobiBanner, bannerLayoutParams);
			inMobiBanner.load();
		}
	}
}
