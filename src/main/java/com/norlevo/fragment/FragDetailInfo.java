/*
 * Shows the details of the movie held in GlobalInstance.mMovieObj: a thumbnail, a title, labelled
 * country, year and cast fields, and a description read from GlobalInstance. It also offers
 * buttons to play a trailer and to report the movie. onCreateView binds the views, and
 * onViewCreated fills them only when a movie object is present; otherwise they keep their layout
 * defaults. The report button sends at most one RequestMovieError per fragment instance and shows
 * a toast when the server answers.
 */
package com.norlevo.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norlevo.constants.Constants;
import com.norlevo.constants.GlobalInstance;
import com.norlevo.hd.R;
import com.norlevo.model.MMovieObj;
import com.norlevo.utils.Debug;
import com.norlevo.utils.Utils;

import org.galsalix.hdmovies.api.BaseRequest;
import org.galsalix.hdmovies.api.RequestListener;
import org.galsalix.hdmovies.api.RequestMovieError;

public class FragDetailInfo extends BaseMainFragment {
    private static final String tag = "FragDetailInfo";
    /**
     * Takes no arguments, because the movie is read from GlobalInstance when the view is created,
     * not from a Bundle.
     */
    public static FragDetailInfo newInstance() {
        return new FragDetailInfo();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private MMovieObj movieObject;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_detail_info, container, false);

        imgIcon = (SimpleDraweeView) v.findViewById(R.id.frag_detail_info_img_icon);
        tvTitle = (TextView) v.findViewById(R.id.frag_detail_info_tv_title);
        tvNation = (TextView) v.findViewById(R.id.frag_detail_info_tv_nation);
        tvYear = (TextView) v.findViewById(R.id.frag_detail_info_tv_year);
        tvActor = (TextView) v.findViewById(R.id.frag_detail_info_tv_actor);
        tvDes = (TextView) v.findViewById(R.id.frag_detail_info_tv_des);

        bntTrailer = (Button) v.findViewById(R.id.frag_detail_info_bnt_trailer);
        bntTrailer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Utils.playTrailer receives only the activity, so the trailer it plays is chosen
                // outside this fragment.
                Utils.playTrailer(getActivity());
            }
        });
        bntError = (Button) v.findViewById(R.id.frag_detail_info_bnt_error);
        bntError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isAlert and the disabled button both block repeat reports. isAlert is never
                // cleared in this class, so one fragment instance sends at most one report.
                if(!isAlert) {
                    isAlert = true;
                    bntError.setEnabled(false);
                    alertErrorMovie();
                }
            }
        });

        // The base-class admodBannerInit looks up adv_linear and admod_view in this layout.
        admodBannerInit(v);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The movie is read each time the view is built, so a recreated view shows whatever
        // GlobalInstance holds at that moment.
        movieObject = GlobalInstance.getInstance().mMovieObj;
        if (movieObject != null) {
            setData();
        }
    }

    private Boolean isAlert = false;
    private Boolean isLike = false;
    private SimpleDraweeView imgIcon;
    private TextView tvTitle, tvNation, tvYear, tvActor, tvDes;
    private String idMV = "";

    private Button bntTrailer, bntError;

    private void setData() {
        // SmallThumb is preferred over LargeThumb. When both are empty, no URI is set and imgIcon
        // keeps its current image.
        String linkImage = "";
        if (!TextUtils.isEmpty(movieObject.SmallThumb)) {
            linkImage = movieObject.SmallThumb;
        } else if (!TextUtils.isEmpty(movieObject.LargeThumb)) {
            linkImage = movieObject.LargeThumb;
        }
        if (!TextUtils.isEmpty(linkImage)) {
            Uri uri = Uri.parse(linkImage);
            imgIcon.setImageURI(uri);
        }

        tvTitle.setText(movieObject.Title);
        // Fixed English labels are added in front of each value. A null field appears as the text
        // null, because of string concatenation.
        tvNation.setText("Nation: " + movieObject.Country);
        tvYear.setText("Year: " + movieObject.Introdution);
        tvActor.setText("Actor: " + movieObject.Cast);
        tvDes.setText(GlobalInstance.getInstance().getDescription());
    }

    private void alertErrorMovie() {
       RequestMovieError request = new RequestMovieError(this.getActivity(), new RequestListener() {
			
			@Override
			public void onRequestStart(int requestType, BaseRequest request) {
				
			}
			
			@Override
			public void onRequestComplete(int requestType, String jString,long requestId) {
				// An answer that arrives after the fragment is detached is dropped: getActivity() is
				// null by then.
				if(!FragDetailInfo.this.isAdded())
					return;
				Debug.toast(getActivity(), getActivity().getString(R.string.error_movie_des));
			}
			
			@Override
			public boolean checkRequestId(long requestId) {
				// Every request id is accepted, so any reply triggers the toast.
				return true;
			}
		}, Constants.BASE_URL_SERVER);
		// The report carries the user id, the user key and the movie id from
		// GlobalInstance.getMVID(), not from movieObject.
		request.execute(GlobalInstance.getInstance().getUserID(),GlobalInstance.getInstance().getUserKey(),GlobalInstance.getInstance().getMVID());
    }
}
