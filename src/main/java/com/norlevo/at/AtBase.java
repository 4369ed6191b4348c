/*
 * Base activity that screens such as AtAds extend. It bundles window setup, a title bar and retry
 * view, a reusable loading dialog, a delayed-callback timer, AdMob interstitial and banner
 * handling, and the addMoreView server report. Subclasses opt in by calling the init methods after
 * setContentView, because each one looks up views by ID. They react by overriding the empty hooks
 * reloadDisconnect, DelayTimeFinish and admodFullLoadFinish. The lifecycle overrides pause, resume
 * and destroy the banner, and onDestroy cancels any pending delay.
 */
package com.norlevo.at;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.norlevo.constants.Constants;
import com.norlevo.constants.GlobalInstance;
import com.norlevo.customview.TfTextView;
import com.norlevo.customview.ViewResultLoad;
import com.norlevo.hd.R;
import com.norlevo.utils.Debug;

import org.galsalix.hdmovies.api.BaseRequest;
import org.galsalix.hdmovies.api.RequestDecreaseSet;
import org.galsalix.hdmovies.api.RequestListener;

public class AtBase extends FragmentActivity {
	public TfTextView tvTitle;
	public ViewResultLoad viewResultLoad;
	private ProgressDialog progressDialog;
	
	private InterstitialAd mInterstitialAd;
	private AdView mAdView;
	/** Runs DelayTimeFinish() after the delay given to DelayTimeStart(). */
	private Handler delayHandler = new Handler();
	private Runnable delayRunnable = new Runnable() {
		public void run() {
			DelayTimeFinish();
		}
	};
	/**
	 * Added as a test device to every AdMob request, for both the interstitial and the banner.
	 */
	private String idTestDevices = "YOUR_TEST_DEVICE_ID";
	/**
	 * On API 23 and above the argument is ignored: translucent status is always cleared,
	 * translucent navigation is added, and the status bar is made transparent. On API 19 to 22 the
	 * argument toggles translucent status. Below 19 nothing changes.
	 */
	public void setStatusBarTranslucent(boolean makeTranslucent) {
		int currentapiVersion = Build.VERSION.SDK_INT;
		if (currentapiVersion >= Build.VERSION_CODES.M) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			getWindow().setStatusBarColor(Color.TRANSPARENT);
		} else if (currentapiVersion >= Build.VERSION_CODES.KITKAT) {
			if (makeTranslucent) {
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			} else {
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			}
		} 

	}
	@Override
	protected void onStart() {
		super.onStart();
	}
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	/**
	 * Requires the layout to contain item_top_bar_tvtitle; tapping the title finishes the
	 * activity.
	 */
	public void initTitleTopBar(String title){
		tvTitle = (TfTextView) findViewById(R.id.item_top_bar_tvtitle);
		tvTitle.setText(title);
        tvTitle.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}
	/**
	 * Requires view_result_load in the layout; its retry click is routed to the reloadDisconnect
	 * hook.
	 */
	public void initViewLoadResult(){
		viewResultLoad = (ViewResultLoad) findViewById(R.id.view_result_load);
		viewResultLoad.setListenerClick(new ViewResultLoad.InterfaceNetworkListener() {
			@Override
			public void onclickNetwork() {
				reloadDisconnect();
			}
		});
	}
	/**
	 * Empty hook for subclasses to reload after a network failure.
	 */
	public void reloadDisconnect(){}
	/**
	 * The time is in milliseconds. Each call posts the same runnable again without removing the
	 * earlier one, so two calls make DelayTimeFinish run twice.
	 */
	public void DelayTimeStart(int time){
		delayHandler.postDelayed(delayRunnable, time);
	}
	/**
	 * Empty hook that subclasses override to act when the delay ends.
	 */
	public void DelayTimeFinish(){}
	
	//show dialog loading
    public void showDialogLoading(){
        // The dialog is created once and reused. ProgressDialog.show already displays it, so the
        // later show call only matters on reuse.
        if(progressDialog == null) {
            progressDialog = ProgressDialog.show(this, "", "", false, false);
            progressDialog.setContentView(R.layout.dialog_loading);
            // This overrides the non-cancelable flag passed to show, so the back key can dismiss
            // the loading dialog.
            progressDialog.setCancelable(true);
        }
        progressDialog.show();
    }
    public void hideDialogLoading(){
        // Safe to call when the dialog was never created or is already hidden; any exception from
        // dismiss is printed and swallowed.
        try {
            if(progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        } catch(Exception e) {e.printStackTrace();}
    }
    /**
     * Every dismissal, including the OK button or the back key, finishes the activity. Only
     * touches outside the dialog are ignored.
     */
    protected void showFinishDialog(int strRes){
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.dialog_title_error)
                .setMessage(strRes)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(R.string.ok, null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        finish();
                    }
                })
                .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
    
    public void admodFullInit(){
    	// Both a non-empty configured ID and isShowAdmod are required. Otherwise mInterstitialAd
    	// stays null, requests and shows become no-ops, and admodFullIsLoaded returns false.
    	final String idAdmodFull = GlobalInstance.getInstance().getConfigParam("hd.admod.id.fullscreen");
    	if(!TextUtils.isEmpty(idAdmodFull) && GlobalInstance.getInstance().isShowAdmod){
			mInterstitialAd = new InterstitialAd(this);
			mInterstitialAd.setAdUnitId(idAdmodFull);
			mInterstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					super.onAdLoaded();
					admodFullLoadFinish();
				}
				@Override
				public void onAdClosed() {
					super.onAdClosed();
					// Requests a new ad right after closing, so the next admodFullShow has one
					// loaded.
					admodFullRequest();
				}
				@Override
				public void onAdLeftApplication() {
					addMoreView();
					super.onAdLeftApplication();
				}
			});
			// First load. Its completion reaches subclasses through admodFullLoadFinish.
			admodFullRequest();
    	}
    }
	public void admodFullRequest() {
    	if(mInterstitialAd != null){
			AdRequest adRequest = new AdRequest.Builder().addTestDevice(idTestDevices).build();
	        mInterstitialAd.loadAd(adRequest);
    	}
    }
	public void admodFullShow(){
		if(mInterstitialAd != null && mInterstitialAd.isLoaded()){
			mInterstitialAd.show();
		}
	}
	
	public boolean admodFullIsLoaded(){
		// Returns false when the interstitial was never created.
		return mInterstitialAd != null ? mInterstitialAd.isLoaded() : false;
	}
	
	/**
	 * Empty hook that subclasses override to react once an interstitial has loaded.
	 */
	public void admodFullLoadFinish(){}
	
	/**
	 * Requires adv_linear and admod_view in the layout. The container is revealed only when a
	 * banner ID is configured and AdMob is enabled.
	 */
	public void admodBannerInit(){
		String idAdmodBanner = GlobalInstance.getInstance().getConfigParam("hd.admod.id.banner");
		if(!TextUtils.isEmpty(idAdmodBanner) && GlobalInstance.getInstance().isShowAdmod){
			findViewById(R.id.adv_linear).setVisibility(View.VISIBLE);
			mAdView = (AdView) findViewById(R.id.admod_view);
			mAdView.setAdListener(new AdListener() {
				@Override
				public void onAdLeftApplication() {
					super.onAdLeftApplication();
					addMoreView();
				}
				@Override
				public void onAdFailedToLoad(int errorCode) {
					super.onAdFailedToLoad(errorCode);
					// Only the AdView is hidden; the adv_linear container remains visible.
					mAdView.setVisibility(View.GONE);
				}
			});
			AdRequest adRequest = new AdRequest.Builder().addTestDevice(idTestDevices).build();
			mAdView.loadAd(adRequest);
		}
	}
	@Override
	public void onPause() {
		// The banner is paused before super.onPause and resumed after super.onResume.
		if(mAdView != null)mAdView.pause();
		super.onPause();
	}
	@Override
	public void onResume() {
		super.onResume();
		if(mAdView != null)mAdView.resume();
	}
	@Override
	public void onDestroy() {
		// Removes any pending DelayTimeFinish so it cannot run after the activity is destroyed.
		delayHandler.removeCallbacks(delayRunnable);
		if(mAdView != null) mAdView.destroy();
		super.onDestroy();
	}
	
	/**
	 * Only when click-forcing is on: sends a request to the server with the user's ID and key and "2",
	 * then toasts the user's current ad-view count.
	 */
	public void addMoreView(){
		if(GlobalInstance.getInstance().isForceClick){
			new RequestDecreaseSet(this, new RequestListener() {
				@Override
				public boolean checkRequestId(long requestId) {
					// Accepts every request ID, so any completion triggers the toast.
					return true;
				}
				@Override
				public void onRequestStart(int requestType, BaseRequest request) {}
				@Override
				public void onRequestComplete(int requestType, String jString, long requestId) {
					// The count is read from GlobalInstance when the request completes; this
					// listener does not parse jString itself.
					Debug.toast(AtBase.this, getString(R.string.you_have)+GlobalInstance.getInstance().getAdViewUser()+" view. ");
				}
			}, Constants.BASE_URL_SERVER)
			.execute(GlobalInstance.getInstance().getUserID(),GlobalInstance.getInstance().getUserKey(),"2");
		}
	}
	
}
