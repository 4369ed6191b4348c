/*
 * Base class for screen fragments that share a network callback, a delayed-timer hook, a loading
 * dialog and two banner-ad helpers. Subclasses pass mTextHttpResponseHandler to their HTTP calls
 * and override onLoadDataSuccess, onLoadDataFailure, reloadDisconnect and DelayTimeFinish; the
 * base versions do nothing. The AdMob banner follows the fragment lifecycle through onPause,
 * onResume and onDestroy, and onDestroy also removes any pending delay run. When a user leaves the
 * app from the InMobi banner, addMoreView may report this to the server.
 */
package com.norlevo.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.loopj.android.http.TextHttpResponseHandler;
import com.norlevo.constants.Constants;
import com.norlevo.constants.GlobalInstance;
import com.norlevo.customview.ViewResultLoad;
import com.norlevo.hd.R;
import com.norlevo.utils.Debug;
import com.norlevo.utils.Utils;

import cz.msebera.android.httpclient.Header;

import java.util.Map;

import org.galsalix.hdmovies.api.BaseRequest;
import org.galsalix.hdmovies.api.RequestDecreaseSet;
import org.galsalix.hdmovies.api.RequestListener;

public abstract class BaseMainFragment extends Fragment {
    /**
     * Bound to the main looper, so runnables posted from any thread run on the UI thread. Being
     * static, it is shared by every instance of every subclass.
     */
    protected static final Handler sHandler = new Handler(Looper.getMainLooper());
    public ViewResultLoad viewResultLoad;
    private AdView mAdView;
    private InMobiBanner inMobiBanner;
    private LinearLayout inMobiLinear;
    private ProgressDialog progressDialog;

    /**
     * Results are passed on only while the fragment is attached, so the subclass callbacks can use
     * getActivity() without checking first.
     */
    protected final TextHttpResponseHandler mTextHttpResponseHandler = new TextHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, String result) {
            if (isAdded()) {
                onLoadDataSuccess(result);
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String result, Throwable throwable) {
            if (isAdded()) {
                onLoadDataFailure(result);
            }
        }
    };

    /**
     * Declared abstract here so every subclass must build its own view.
     */
    @Nullable
    @Override
    abstract public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * These hooks have empty bodies, and subclasses override the ones they need.
     */
    protected void loadData() {
    }

    protected void onLoadDataSuccess(String result) {
    }

    protected void onLoadDataFailure(String result) {
    }

    /**
     * The given view must contain R.id.view_result_load. Its network-retry click is routed to
     * reloadDisconnect.
     */
    public void initViewLoadResult(View v) {
        viewResultLoad = (ViewResultLoad) v.findViewById(R.id.view_result_load);
        viewResultLoad.setListenerClick(new ViewResultLoad.InterfaceNetworkListener() {
            @Override
            public void onclickNetwork() {
                reloadDisconnect();
            }
        });
    }

    public void reloadDisconnect() {
    }


    /**
     * Created on the thread that builds the fragment; a pending run is removed when the fragment
     * is destroyed.
     */
    private Handler delayHandler = new Handler();
    private Runnable delayRunnable = new Runnable() {
        public void run() {
            DelayTimeFinish();
        }
    };

    /**
     * time is in milliseconds. Each call posts the same Runnable again, so two calls before it
     * fires make DelayTimeFinish run twice.
     */
    public void DelayTimeStart(int time) {
        delayHandler.postDelayed(delayRunnable, time);
    }

    public void DelayTimeFinish() {

    }

    public void showDialogLoading() {
        // ProgressDialog.show creates and shows the dialog with an empty title and message, and
        // the custom layout then replaces its content. The dialog starts as non-cancelable but is
        // made cancelable right after, so the back key dismisses it.
        progressDialog = ProgressDialog.show(getActivity(), "", "", false, false);
        progressDialog.setContentView(R.layout.dialog_loading);
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    public void hideDialogLoading() {
        try {
            // Does nothing when no dialog was created or it is no longer showing. Any exception
            // from dismiss is printed and swallowed.
            if (null != progressDialog && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private String idTestDevices = "YOUR_TEST_DEVICE_ID";

    public void admodBannerInit(View v) {
        // The banner is set up only when the config parameter is non-empty and isShowAdmod is set.
        // Otherwise adv_linear keeps its layout visibility and mAdView stays null, which the
        // lifecycle methods allow for.
        String idAdmodBanner = GlobalInstance.getInstance().getConfigParam("hd.admod.id.banner");
        if (!TextUtils.isEmpty(idAdmodBanner)) {
            if (GlobalInstance.getInstance().isShowAdmod) {
                v.findViewById(R.id.adv_linear).setVisibility(View.VISIBLE);
                mAdView = (AdView) v.findViewById(R.id.admod_view);
                mAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        // A failed load hides only the ad view; its container stays visible.
                        mAdView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdLeftApplication() {
                        super.onAdLeftApplication();
                    }
                });

                AdRequest adRequest = new AdRequest.Builder().addTestDevice(idTestDevices).build();
                mAdView.loadAd(adRequest);
            }
        }
    }

    @Override
    public void onPause() {
        // The ad is paused before super here and resumed after super in onResume, so it stays idle
        // while the fragment is paused.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    public void onDestroy() {
        // Cancels a pending DelayTimeStart run so DelayTimeFinish cannot fire after destroy.
        delayHandler.removeCallbacks(delayRunnable);
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    private void addMoreView() {
        // The decrease request is sent only when isForceClick is set, with the user's id and key
        // and "2" views.
        if (GlobalInstance.getInstance().isForceClick) {
            // The reply body is not parsed. A completed request only raises a toast with the
            // ad-view count held by GlobalInstance, and checkRequestId accepts every id.
            RequestDecreaseSet request = new RequestDecreaseSet(getActivity(),new RequestListener() {
				
				@Override
				public void onRequestStart(int requestType, BaseRequest request) {
					
				}
				
				@Override
				public void onRequestComplete(int requestType, String jString,long requestId) {
					if (!isAdded())
						return;
					Debug.toast(getActivity(), getString(R.string.you_have)
							+ GlobalInstance.getInstance().getAdViewUser() + " view. ");
				}
				
				@Override
				public boolean checkRequestId(long requestId) {
					return true;
				}
			}, Constants.BASE_URL_SERVER);
			request.execute(GlobalInstance.getInstance().getUserID(),GlobalInstance.getInstance().getUserKey(),"2");
		}
    }
    // InMobi banner placement id
    private long inMobiID_banner = 0L;
    public void inMobiInitBanner(View v) {
        // The banner is built only when isTrailer is false. The given view must contain
        // adv_inmobi_linear.
        if (!GlobalInstance.getInstance().isTrailer) {
            inMobiLinear = (LinearLayout) v.findViewById(R.id.adv_inmobi_linear);
            inMobiBanner = new InMobiBanner(getActivity(), inMobiID_banner);
            inMobiBanner.setListener(new InMobiBanner.BannerAdListener() {
                @Override
                public void onAdLoadSucceeded(InMobiBanner inMobiBanner) {
                }

                @Override
                public void onAdLoadFailed(InMobiBanner inMobiBanner, InMobiAdRequestStatus inMobiAdRequestStatus) {
                    Debug.logError("frag", "Banner ad failed to load with error: " + inMobiAdRequestStatus.getMessage());
                }

                @Override
                public void onAdDisplayed(InMobiBanner inMobiBanner) {
                }

                @Override
                public void onAdDismissed(InMobiBanner inMobiBanner) {
                }

                @Override
                public void onAdInteraction(InMobiBanner inMobiBanner, Map<Object, Object> map) {
                }

                @Override
                public void onUserLeftApplication(InMobiBanner inMobiBanner) {
                	// Leaving the app through the banner first runs addMoreView and then hides
                	// this banner.
                	addMoreView();
                    inMobiBanner.setVisibility(View.GONE);
                }

                @Override
                public void onAdRewardActionCompleted(InMobiBanner inMobiBanner, Map<Object, Object> map) {
                }
            });


            inMobiBanner.setAnimationType(InMobiBanner.AnimationType.ROTATE_HORIZONTAL_AXIS);
            // Width and height come from Utils.toPixelUnits applied to 320 and 50. The banner sits
            // at the bottom center of its container.
            int width = Utils.toPixelUnits(320, getActivity());
            int height = Utils.toPixelUnits(50, getActivity());
            LinearLayout.LayoutParams bannerLayoutParams = new LinearLayout.LayoutParams(width,
                    height);
            bannerLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            inMobiLinear.addView(inMobiBanner, bannerLayoutParams);
            // load() is called only after the banner has been added to the container.
            inMobiBanner.load();
        }
    }
}
