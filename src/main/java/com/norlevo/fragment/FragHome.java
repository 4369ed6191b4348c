/*
 * Fetches the home showcase from the server and shows the first group's items in a three-column
 * grid. On a first view the fetch is delayed through DelayTimeStart, and DelayTimeFinish sends
 * RequestGetShowCase. The reply is parsed by DataHelper into mHomeData, and setData builds the
 * adapter from it once. If the view is created again while gridAdapter is kept, that adapter is
 * attached again without a new request. Failures show the disconnect view, and reloadDisconnect
 * sends the request again.
 */
package com.norlevo.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.norlevo.adapter.FragHomeRecyclerAdapter;
import com.norlevo.constants.Constants;
import com.norlevo.constants.GlobalInstance;
import com.norlevo.hd.R;
import com.norlevo.model.MHomeData;
import com.norlevo.services.DataHelper;

import java.util.ArrayList;

import org.galsalix.hdmovies.api.BaseRequest;
import org.galsalix.hdmovies.api.RequestGetShowCase;
import org.galsalix.hdmovies.api.RequestListener;

public class FragHome extends BaseMainFragment{

	private RecyclerView gridview;
	private FragHomeRecyclerAdapter gridAdapter;
	private LinearLayout linearContent;
	private ArrayList<String> list;
	/**
	 * Parsed reply, kept so setData can build the adapter from it.
	 */
	private MHomeData mHomeData;
	
	public static FragHome newInstance() {
		return new FragHome();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frag_home, container, false);
		initViewLoadResult(view);
		admodBannerInit(view);

		linearContent = (LinearLayout) view.findViewById(R.id.frag_home_linear_content);
		gridview = (RecyclerView) view.findViewById(R.id.recycler_view);
		gridview.addItemDecoration(new MarginDecoration(getActivity()));
		gridview.setHasFixedSize(true);
		// Three items per row.
		GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
		gridview.setLayoutManager(manager);
		gridview.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				if(Math.abs(dy) > 70){
				}
			}
		});
		
		// gridAdapter outlives the view, so a non-null adapter means the data is already loaded
		// and only needs to be attached again.
		if(gridAdapter == null){
			// The request itself is sent by DelayTimeFinish below.
			DelayTimeStart(1000);
		}else{
			setData();
		}
		return view;
	}

	
	@Override
	public void DelayTimeFinish() {
		new RequestGetShowCase(getActivity()
        , new RequestListener() {
			
			@Override
			public void onRequestStart(int requestType, BaseRequest request) {
				
			}
			
			@Override
			public void onRequestComplete(int requestType, String jString, long requestId) {
				// Replies that arrive after the fragment is detached are dropped before any view
				// is touched.
				if(!FragHome.this.isAdded())
		    		return;
				// TextUtils.isEmpty treats both null and "" as empty, so either one counts as a
				// failure.
				if(!TextUtils.isEmpty(jString)){
					onLoadDataSuccess(jString);
		    	}else{
		    		onLoadDataFailure(jString);
		    	}
			}
			
			@Override
			public boolean checkRequestId(long requestId) {
				// Every reply is accepted, whatever its id.
				return true;
			}
		}, Constants.BASE_URL_SERVER)
		.execute(GlobalInstance.getInstance().getUserID(), GlobalInstance.getInstance().getUserKey(), Constants.VERSION_CODE);
	}
	
	@Override
	protected void onLoadDataSuccess(final String result) {
		// A response that does not parse is shown as a failure, with its retry.
		mHomeData = DataHelper.getMHomeData(result);
		if(mHomeData != null)
			setData();
		else
			viewResultLoad.showDisconnect();
	}

	@Override
	protected void onLoadDataFailure(final String result) {
		viewResultLoad.showDisconnect();
	}
	
	@Override
	public void reloadDisconnect() {
		// Shows progress and sends the request again right away, with no delay.
		viewResultLoad.showProgress();
		DelayTimeFinish();
	}
	
	private void setData(){
		// The adapter is built once, from group 0 only, and later calls reuse it; with no groups
		// none is built and setAdapter gets null.
		if(gridAdapter == null){
			if(mHomeData.Data != null && mHomeData.Data.groups != null && mHomeData.Data.groups.size() > 0){
				gridAdapter = new FragHomeRecyclerAdapter(getActivity(), mHomeData.Data.groups.get(0).Items);
			}
		}
		gridview.setAdapter(gridAdapter);
		// hideAll runs here and again when the fade starts.
		viewResultLoad.hideAll();
		animationShowContent();
	}
	
	/**
	 * Fades linearContent in and makes it visible only when the animation ends.
	 */
	private void animationShowContent(){
		Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.fadein100);
		linearContent.startAnimation(anim);
		anim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				viewResultLoad.hideAll();
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				linearContent.setVisibility(View.VISIBLE);
			}
		});
	}

}
