/*
 * Parses an update-config JSON string into flags and links, then shows a dialog offering up to
 * three update sources plus a cancel button. Each source button is hidden when its flag is 0,
 * which is the default when the key is missing. Any button click reports one of the UPDATE_
 * constants to the Listener before the dialog closes. The link fields are public so the caller can
 * read them after a choice; the dialog itself never opens them.
 */
package com.norlevo.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.norlevo.hd.R;

import org.json.JSONObject;

public class UpdateDialog extends Dialog implements View.OnClickListener {

	/**
	 * Codes passed to Listener.onFinishDialog to say which button was pressed.
	 */
	public static final int UPDATE_CANCEL = 0;
	public static final int UPDATE_GOOGLE = 1;
	public static final int UPDATE_APPVN = 2;
	public static final int UPDATE_DIRECT = 3;
	
	/**
	 * Stays 1 unless the JSON sets forceUpdate. The dialog only stores this value.
	 */
	public int forceUpdate = 1;
	private int enableGoogle;
	private int enableAppVN;
	private int enableDirect;
	public String linkGoogle;
	public String linkAppVN;
	public String linkDirect;
	private Listener mListener;

	public void setListener(Listener listener) {
		mListener = listener;
	}

	public UpdateDialog(Context context, String jString) {
		super(context, R.style.NoTitleDialog);
		// A null or empty string leaves every flag at 0, so only cancel is shown. A malformed
		// string, or a key holding the wrong type, stops parsing at that point, and the values
		// read before it are kept.
		if (!TextUtils.isEmpty(jString)) {
			try {
				JSONObject jObject = new JSONObject(jString);
				if (jObject.has("forceUpdate")) {
					this.forceUpdate = jObject.getInt("forceUpdate");
				}
				if (jObject.has("enableStore")) {
					// The enableStore key fills the enableGoogle flag, and linkStore fills
					// linkGoogle.
					this.enableGoogle = jObject.getInt("enableStore");
				}
				if (jObject.has("enableAppVN")) {
					this.enableAppVN = jObject.getInt("enableAppVN");
				}
				if (jObject.has("enableDirect")) {
					this.enableDirect = jObject.getInt("enableDirect");
				}
				if (jObject.has("linkStore")) {
					this.linkGoogle = jObject.getString("linkStore");
				}
				if (jObject.has("linkAppVN")) {
					this.linkAppVN = jObject.getString("linkAppVN");
				}
				if (jObject.has("linkDirect")) {
					this.linkDirect = jObject.getString("linkDirect");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_update);

		View btnGoogle = findViewById(R.id.du_btn_google);
		btnGoogle.setOnClickListener(this);
		if (enableGoogle == 0) {
			btnGoogle.setVisibility(View.GONE);
		}

		View btnAppVN = findViewById(R.id.du_btn_appvn);
		btnAppVN.setOnClickListener(this);
		if (enableAppVN == 0) {
			btnAppVN.setVisibility(View.GONE);
		}

		View btnDirect = findViewById(R.id.du_btn_file);
		btnDirect.setOnClickListener(this);
		if (enableDirect == 0) {
			btnDirect.setVisibility(View.GONE);
		}
		
		findViewById(R.id.du_btn_cancel).setOnClickListener(this);
	}

	public interface Listener {
		public void onFinishDialog(int value);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.du_btn_google:
			if (mListener != null) {
				mListener.onFinishDialog(UPDATE_GOOGLE);
			}
			break;

		case R.id.du_btn_appvn:
			if (mListener != null) {
				mListener.onFinishDialog(UPDATE_APPVN);
			}
			break;

		case R.id.du_btn_file:
			if (mListener != null) {
				mListener.onFinishDialog(UPDATE_DIRECT);
			}
			break;

		case R.id.du_btn_cancel:
			if (mListener != null) {
				mListener.onFinishDialog(UPDATE_CANCEL);
			}
			break;

		default:
			break;
		}
		// The dialog closes after every click, including when no listener is set.
		dismiss();
	}
}
