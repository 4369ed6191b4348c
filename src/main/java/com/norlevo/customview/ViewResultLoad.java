/*
 * Inflates its layout into itself and switches between two children: showProgress and
 * showDisconnect make the frame visible with exactly one of the two shown, and hideAll hides the
 * whole frame. The retry button calls the listener given to setListenerClick.
 */
package com.norlevo.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.norlevo.hd.R;

/**
 * The loading and error view over a screen's content: a progress indicator, or the disconnect
 * message with a retry button.
 */
public class ViewResultLoad extends FrameLayout {
	private View progress;
	private View disconnect;
	private InterfaceNetworkListener listener;

	public interface InterfaceNetworkListener {
		void onclickNetwork();
	}

	public ViewResultLoad(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.view_result_load, this);
		progress = findViewById(R.id.view_result_load_progress);
		disconnect = findViewById(R.id.view_result_load_disconnect);
		findViewById(R.id.view_result_load_bnt_retry).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A retry before any listener is set is ignored.
				if (listener != null) {
					listener.onclickNetwork();
				}
			}
		});
	}

	public void setListenerClick(InterfaceNetworkListener listener) {
		this.listener = listener;
	}

	public void showProgress() {
		setVisibility(VISIBLE);
		progress.setVisibility(VISIBLE);
		disconnect.setVisibility(GONE);
	}

	public void showDisconnect() {
		setVisibility(VISIBLE);
		progress.setVisibility(GONE);
		disconnect.setVisibility(VISIBLE);
	}

	public void hideAll() {
		// The children keep their visibility, so the next show call decides which one appears.
		setVisibility(GONE);
	}
}
