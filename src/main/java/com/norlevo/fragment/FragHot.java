/*
 * Lists the movies of one category in the paged grid of BaseGridFragment and lets the user switch
 * category through a genre dialog. On a first view the load is delayed through DelayTimeStart and
 * then started by loadData. Each page is fetched by loadDataWithLoadmore with the current category
 * and page index, and the reply is parsed into movie objects passed to setData. Categories are
 * fetched on the first menu tap and cached in cateData, and the dialog is made once. Picking a
 * genre stores its id in category and calls onRefresh, so later page requests send it.
 */
package com.norlevo.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.norlevo.adapter.FragHotAdapter;
import com.norlevo.constants.Constants;
import com.norlevo.constants.GlobalInstance;
import com.norlevo.customview.DialogCateGenre;
import com.norlevo.hd.R;
import com.norlevo.model.MCateData;
import com.norlevo.model.MListMovieData;
import com.norlevo.model.MMovieObj;
import com.norlevo.services.DataHelper;

import java.util.ArrayList;

import org.galsalix.hdmovies.api.BaseRequest;
import org.galsalix.hdmovies.api.RequestGetCategories;
import org.galsalix.hdmovies.api.RequestGetMovieList;
import org.galsalix.hdmovies.api.RequestListener;

public class FragHot extends BaseGridFragment<MMovieObj>{
	
	private static final String tag = FragHot.class.getSimpleName();
	
	public static FragHot newInstance() {
		return new FragHot();
	}
	
	private DialogCateGenre dialogGenres;
	private ImageView bntMenu;
	private MCateData cateData;
	/**
	 * Category id sent with each page request; it is replaced by the id picked in the genre
	 * dialog.
	 */
	private String category = "moi";
	private FrameLayout frameHot;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.frag_hot, container, false);
		bntMenu = (ImageView) v.findViewById(R.id.frag_hot_bnt_menu);
		bntMenu.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showDialogCate();
			}
		});
		
		// With isTrailer set the menu is hidden, so the dialog cannot open and category keeps its
		// initial value.
		if(GlobalInstance.getInstance().isTrailer)
			bntMenu.setVisibility(View.GONE);
		
		admodBannerInit(v);
		return v;
	}
	
	@Override
	@SuppressLint("InflateParams")
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// An existing adapter means the data was loaded before this view was made, so it is shown
		// again without a request.
		if(isAdapterNull()){
			DelayTimeStart(1000);
		}else{
			setDataDefault();
		}
	}
	
	@Override
	public void DelayTimeFinish() {
		loadData();
	}
	
	@Override
	protected void loadDataWithLoadmore(int pageindex, int pagesize) {
		new RequestGetMovieList(getActivity(), new RequestListener() {
			
			@Override
			public void onRequestStart(int requestType, BaseRequest request) {
				
			}
			
			@Override
			public void onRequestComplete(int requestType, String jString, long requestId) {
				// Replies that arrive after the fragment is detached are dropped.
				if(!FragHot.this.isAdded())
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
		.execute(GlobalInstance.getInstance().getUserID(), GlobalInstance.getInstance().getUserKey(), category, pageindex, Constants.VERSION_CODE);
	}
	
	@Override
	protected boolean handleLoadingDataSuccess(String result) {
		MListMovieData listData = DataHelper.getMListMovieData(result);
		// An empty page, or a reply that does not parse, adds nothing to the grid.
		if(listData != null && listData.Data != null && listData.Data.size() > 0){
			// A page of at least PAGE_SIZE items passes true and a shorter one passes false, so a
			// page one item short of PAGE_SIZE passes false.
			if(listData.Data.size() >= PAGE_SIZE){
				setData(listData.Data,true);
			}else{
				setData(listData.Data,false);
			}
		}
		// Returns true in every case, even when nothing was added.
		return true;
	}
	
	@Override
	protected FragHotAdapter initAdapter(ArrayList<MMovieObj> list) {
		return new FragHotAdapter(getActivity(), list);
	}
	
	private void loadDataGenre(){
		// The request is sent only while nothing is cached; a reply that does not parse leaves
		// cateData null.
		if(cateData == null){
		new RequestGetCategories(getActivity(), new RequestListener() {
			
			@Override
			public void onRequestStart(int requestType, BaseRequest request) {
				
			}
			
			@Override
			public void onRequestComplete(int requestType, String jString, long requestId) {
				if(!FragHot.this.isAdded())
					return;
				// The dialog opens only when the categories parse; otherwise the next tap on the
				// menu asks again.
				cateData = DataHelper.getMCateData(jString);
				if(cateData != null)
					showDialogCate();
			}
			
			@Override
			public boolean checkRequestId(long requestId) {
				return true;
			}
		}, Constants.BASE_URL_SERVER)
		.execute(GlobalInstance.getInstance().getUserID()
				, GlobalInstance.getInstance().getUserKey()
				, Constants.VERSION_CODE);
		}
	}
	
	private void showDialogCate() {
		if(cateData != null){
			// The dialog and its listener are made once and reused, so the dialog keeps the
			// cateData it was built with.
			if(dialogGenres == null){
				dialogGenres = new DialogCateGenre(getActivity(), cateData);
				dialogGenres.setListenerFinishedDialog(new DialogCateGenre.FinishDialogGenreHDListener() {
					
					@Override
					public void onFinishDialogGenreHD(String idGenres) {
						// The picked id replaces category before onRefresh, so the reload sends
						// the new category.
						category = idGenres;
						onRefresh();
					}
				});
			}
			
			if(dialogGenres != null){
				dialogGenres.show();
			}
		}else{
			// With no categories yet, they are fetched and the dialog opens from the reply.
			loadDataGenre();
		}
	}
}
