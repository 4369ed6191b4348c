/*
 * Shows the episode links of one movie for a chosen server and hands taps to FragDetailListAdapter
 * for playback. The server list comes from the shared detail data in GlobalInstance. Each time the
 * server changes, setListLink decodes that server's url into episode strings and builds a new
 * adapter. indexServer, currentProvider and currentChapter are shared by the row click, the server
 * dialog and clickPlayMovie, and each passes them to clickMV.
 */
package com.norlevo.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.norlevo.adapter.FragDetailListAdapter;
import com.norlevo.constants.GlobalInstance;
import com.norlevo.hd.R;
import com.norlevo.model.MMovieObj;
import com.norlevo.model.MServerObj;
import com.norlevo.services.URLProvider;
import com.norlevo.utils.Debug;

import java.util.ArrayList;
import java.util.Arrays;

public class FragDetailListMovie extends BaseMainFragment{

	private FragDetailListAdapter adapter;
	private ListView listview;
	private ArrayList<MServerObj> listServer;
	private MMovieObj movieObject;
	/**
	 * Zero-based position in listServer of the server whose links are listed; the button label
	 * shows it plus one.
	 */
	private int indexServer = 0;
	private String currentProvider = "";
	private Button bntChooseServer;
	/**
	 * Last tapped row, which clickPlayMovie replays; it stays 0 until a row is tapped.
	 */
	private int currentChapter = 0;
	
	public static FragDetailListMovie newInstance() {
		return new FragDetailListMovie();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.frag_detail_list_video, container, false);
		listview = (ListView) v.findViewById(R.id.frag_detail_listvideo_list);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
            	// Stored before the call so clickPlayMovie can later replay the same episode.
            	currentChapter = position;
            	adapter.clickMV(position, indexServer, currentProvider);
            }
        });
		
		bntChooseServer = (Button) v.findViewById(R.id.frag_detail_list_video_bnt_server);
		bntChooseServer.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showDialogChooseServer();
			}
		});
		// The label is 1-based, so indexServer 0 shows "Server1".
		bntChooseServer.setText("Server" + (indexServer + 1));
		// listServer must be assigned before setListLink runs below, because that method reads it.
		listServer = GlobalInstance.getInstance().mDetailData.Data.Servers;
		// The chooser button is made visible only when there are at least two servers to switch
		// between.
		if(listServer != null && listServer.size() > 1){
			bntChooseServer.setVisibility(View.VISIBLE);
		}
		
		setListLink();
		admodBannerInit(v);
		return v;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
	
	private void showDialogChooseServer(){
		// One label per server, numbered from 1, so the checked row index equals indexServer.
		final CharSequence[] items =new CharSequence[listServer.size()];
		for (int i = 0; i < listServer.size(); i++) {
			items[i] = "Server" + (i+1);
		}
		
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
	    builder.setTitle(getString(R.string.select_server));
	    builder.setSingleChoiceItems(items, indexServer, new DialogInterface.OnClickListener() {
	    	@Override
			public void onClick(DialogInterface dialog, int item) {
	    		// Tapping the server already shown does nothing, so the list is rebuilt only on a
	    		// real change.
	    		if(FragDetailListMovie.this.indexServer != item){
	    			FragDetailListMovie.this.indexServer = item;
	    			bntChooseServer.setText(items[indexServer]);
	    			setListLink();
	    		}
			}
		});
	    // OK has no listener and only dismisses the dialog, because a choice takes effect as soon
	    // as it is tapped.
	    builder.setNegativeButton("OK", null);
	    AlertDialog alert = builder.create();
	    alert.show();
	}
	
	private void setListLink(){
		if(listServer != null && listServer.size() > 0){
			// indexServer is only ever set from dialog choices built from listServer, so it stays
			// within 0..size-1 while listServer is unchanged.
			MServerObj currentServer = listServer.get(indexServer);
			currentProvider = currentServer.provider;
			// The decoded text holds every episode of this server joined by the "<n>" separator,
			// so "a<n>b<n>c" gives three rows.
			String link = URLProvider.decodeString(11,currentServer.url);
			
			ArrayList<String> episodes = new ArrayList<String>(Arrays.asList(link.split("<n>")));
			// Each server gets a new adapter that replaces the old one, so the adapter always
			// matches the server shown.
			adapter = new FragDetailListAdapter(getActivity(), episodes);
    		listview.setAdapter(adapter);
		}else{
			// With no servers, no adapter is built here.
			Debug.toast(getActivity(), "Turn off App and Open again");
		}
	}
	
	/**
	 * Replays the last chosen episode on the current server; while adapter is null the call is
	 * skipped.
	 */
	public void clickPlayMovie(){
		if(adapter != null)
			adapter.clickMV(currentChapter, indexServer, currentProvider);
	}
}
