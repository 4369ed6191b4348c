/*
 * Runs text searches and shows the results in the paged grid of BaseGridFragment. searchText
 * stores the query and calls onRefresh. Each page is requested by loadDataWithLoadmore with that
 * query and page index. handleLoadingDataSuccess parses each reply into movie objects for setData.
 * This class starts no load of its own when its view is created, so searchText is its entry point.
 */
package com.norlevo.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norlevo.adapter.FragHotAdapter;
import com.norlevo.constants.Constants;
import com.norlevo.constants.GlobalInstance;
import com.norlevo.hd.R;
import com.norlevo.model.MListMovieData;
import com.norlevo.model.MMovieObj;
import com.norlevo.services.DataHelper;

import java.util.ArrayList;

import org.galsalix.hdmovies.api.BaseRequest;
import org.galsalix.hdmovies.api.RequestListener;
import org.galsalix.hdmovies.api.RequestSearching;

public class FragSearch extends BaseGridFragment<MMovieObj>{
	public static FragSearch newInstance() {
		return new FragSearch();
	}
	
	/**
	 * Query sent with each page request; it stays empty until searchText sets it.
	 */
	private String textSearch = "";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		disableRefresh();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.nct_layout_base_listview, container, false);
	}
	
	@Override
	@SuppressLint("InflateParams")
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	protected void loadDataWithLoadmore(int pageindex, int pagesize) {
		new RequestSearching(getActivity(), new RequestListener() {
			
			@Override
			public void onRequestStart(int requestType, BaseRequest request) {
				
			}
			
			@Override
			public void onRequestComplete(int requestType, String jString, long requestId) {
				if(!FragSearch.this.isAdded())
		    		return;
		    	if(!TextUtils.isEmpty(jString)){
		    		onLoadDataSuccess(jString);
		    	}else{
		    		onLoadDataFailure(jString);
		    	}
			}
			
			@Override
			public boolean checkRequestId(long requestId) {
				return true;
			}
		}, Constants.BASE_URL_SERVER)
		.execute(GlobalInstance.getInstance().getUserID(), GlobalInstance.getInstance().getUserKey(), textSearch, pageindex, Constants.VERSION_CODE);
	}

	@Override
	protected boolean handleLoadingDataSuccess(String result) {
		MListMovieData listData = DataHelper.getMListMovieData(result);
		// An empty page, or a reply that does not parse, adds nothing but still returns true
		// below.
		if(listData != null && listData.Data != null && listData.Data.size() > 0){
			// At least PAGE_SIZE results pass true and fewer pass false, so a page one short of
			// PAGE_SIZE passes false.
			if(listData.Data.size() >= PAGE_SIZE){
				setData(listData.Data,true);
			}else{
				setData(listData.Data,false);
			}
		}
		return true;
	}

	@Override
	protected FragHotAdapter initAdapter(ArrayList<MMovieObj> list) {
		return new FragHotAdapter(getActivity(), list);
	}
	
	public void searchText(String text){
		// The query is stored before onRefresh, so the reload sends it.
		textSearch = text;
		onRefresh();
	}
	
	/**
	 * Empties the grid but leaves textSearch unchanged.
	 */
	public void clearData(){
		clearAdapter();
	}
}
