/*
 * Shows a full-width, untitled dialog holding a grid of category entries taken from the MCateData
 * passed to the constructor. Tapping a cell sends that entry's Id to the registered
 * FinishDialogGenreHDListener, marks the cell as current in the adapter and closes the dialog. The
 * cancel button only closes it. The adapter is built in onCreate, so setIndexCurrent works only
 * after the dialog has been shown once.
 */
package com.norlevo.customview;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.norlevo.adapter.DialogCateAdapter;
import com.norlevo.hd.R;
import com.norlevo.model.MCateData;
import com.norlevo.model.MCateObj;

public class DialogCateGenre extends Dialog implements View.OnClickListener {
	private Button bntCancel;
	private GridView gridview;
	private RecyclerView hListview;
	private LinearLayout linearBg;
	private DialogCateAdapter adapter;
	private FinishDialogGenreHDListener mListener;
	private MCateData cateData;
	private int indexServer =0;
	public DialogCateGenre(Activity context,MCateData data) {
		super(context, R.style.ThemeDialogCustom);
		cateData = data;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_cate_genre);
		getWindow().setLayout(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		gridview = (GridView) findViewById(R.id.dialog_filter_genre_gridview_filter);
		// The Data list of the constructor's MCateData feeds the grid, and the adapter maps each
		// grid position back to an MCateObj.
		adapter = new DialogCateAdapter(getContext(), cateData.Data);
		gridview.setAdapter(adapter);
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v,int position, long id) {
				try {
					MCateObj item = adapter.getItem(position);
					// The listener must be set with setListenerFinishedDialog before a tap. If it
					// is not, this call throws, the empty catch swallows the exception, and the
					// dialog stays open with no cell marked.
					mListener.onFinishDialogGenreHD(item.Id);
					adapter.setIndexCurrent(position);
					exitDialog();
				} catch (Exception e) {
				}
			}
		});

		bntCancel = (Button) findViewById(R.id.dialog_filter_genre_bnt_cancel);
		bntCancel.setOnClickListener(this);
		
	}

	/**
	 * Marks a grid position as current. It needs onCreate to have built the adapter first.
	 */
	public void setIndexCurrent(int position){
		adapter.setIndexCurrent(position);
	}
	
	public void exitDialog() {
		dismiss();
	}

	public void showDialog() {
		show();
	}

	public void setListenerFinishedDialog(FinishDialogGenreHDListener listener) {
		mListener = listener;
	}

	@Override
	public void onClick(View v) {
		// Every click that reaches this method ends in dismiss(), whichever view sent it.
		switch (v.getId()) {
		case R.id.dialog_filter_genre_bnt_cancel:
			dismiss();
			break;
		default:
			break;
		}
		dismiss();
	}

	/**
	 * Receives the Id of the tapped category entry.
	 */
	public interface FinishDialogGenreHDListener {
		void onFinishDialogGenreHD(String id);
	}
}
