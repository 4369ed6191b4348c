/*
 * Shows one movie's details. onCreate takes the movie already stored in GlobalInstance.mMovieObj,
 * titles the bar with its English part, and requests the detail data for the user and the movie
 * id. On a good answer the detail is stored in GlobalInstance.mDetailData before the pager adapter
 * is built, so its pages can read it; any failure ends in the finish dialog.
 */
package com.norlevo.at;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.norlevo.adapter.AtDetailPagerAdapter;
import com.norlevo.constants.Constants;
import com.norlevo.constants.GlobalInstance;
import com.norlevo.hd.R;
import com.norlevo.model.MDetailData;
import com.norlevo.model.MMovieObj;
import com.norlevo.services.DataHelper;
import com.norlevo.utils.Utils;

import org.galsalix.hdmovies.api.BaseRequest;
import org.galsalix.hdmovies.api.RequestGetMovieDetail;
import org.galsalix.hdmovies.api.RequestListener;

/**
 * A movie's details: loads them for GlobalInstance.mMovieObj, then pages its info and episodes.
 */
public class AtDetails extends AtBase {
	private AtDetailPagerAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.at_details);
		MMovieObj movie = GlobalInstance.getInstance().mMovieObj;
		initTitleTopBar(Utils.getTitleEn(movie.Title));
		findViewById(R.id.at_details_bnt_play).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The play button can be pressed before the request answers, when no adapter
				// exists yet; the press is then ignored.
				if (adapter != null) {
					adapter.clickPlayMovie();
				}
			}
		});
		showDialogLoading();
		new RequestGetMovieDetail(this, new RequestListener() {
			@Override
			public void onRequestStart(int requestType, BaseRequest request) {
			}

			@Override
			public void onRequestComplete(int requestType, String result, long requestId) {
				hideDialogLoading();
				MDetailData detail = DataHelper.getMDetailData(result);
				// A null parse, a non-zero code or missing Data all count as no connection; only
				// code 0 with Data goes on.
				if (detail == null || detail.code != 0 || detail.Data == null) {
					showFinishDialog(R.string.no_connect);
					return;
				}
				GlobalInstance.getInstance().mDetailData = detail;
				adapter = new AtDetailPagerAdapter(getSupportFragmentManager(), AtDetails.this);
				((ViewPager) findViewById(R.id.at_details_pager)).setAdapter(adapter);
			}

			@Override
			public boolean checkRequestId(long requestId) {
				return true;
			}
		}, Constants.BASE_URL_SERVER).execute(GlobalInstance.getInstance().getUserID(),
				GlobalInstance.getInstance().getUserKey(), movie.Id);
	}
}
