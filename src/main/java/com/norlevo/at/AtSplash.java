/*
 * Starts the app by a chain of requests, each begun from the previous answer: account info for the
 * device id, a new account when that returns no usable user, then the config entries of
 * CONFIG_KEYS. A hd.update version number above VERSION_CODE opens the update dialog, otherwise
 * the home screen opens. A failed step ends at the finish dialog.
 */
package com.norlevo.at;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import com.norlevo.constants.Constants;
import com.norlevo.constants.GlobalInstance;
import com.norlevo.customview.UpdateDialog;
import com.norlevo.hd.R;
import com.norlevo.model.LoginData;
import com.norlevo.model.LoginObj;
import com.norlevo.model.MUserData;
import com.norlevo.services.DataHelper;

import org.galsalix.hdmovies.api.BaseRequest;
import org.galsalix.hdmovies.api.RequestCreateAccount;
import org.galsalix.hdmovies.api.RequestGetAccountInfo;
import org.galsalix.hdmovies.api.RequestGetConfig;
import org.galsalix.hdmovies.api.RequestListener;

/**
 * The start: logs the device in (its account, else a new one), loads the config, offers an update
 * when a newer version is out, then opens the home screen.
 */
public class AtSplash extends AtBase {
	/**
	 * Comma-separated keys sent to the config request; hd.update is read back here and
	 * hd.appnext.id.video through GlobalInstance.
	 */
	private static final String CONFIG_KEYS = "hd.admod.id.banner,hd.admod.id.fullscreen,hd.appnext.id.video,hd.update";

	/** Hands each answer on; requests take every id. */
	private abstract class Listener implements RequestListener {
		@Override
		public void onRequestStart(int requestType, BaseRequest request) {
		}

		@Override
		public boolean checkRequestId(long requestId) {
			return true;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.at_splash);
		// Set before the first request, since both the account lookup and account creation send
		// it.
		Constants.DEVICES_ID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		new RequestGetAccountInfo(this, new Listener() {
			@Override
			public void onRequestComplete(int requestType, String result, long requestId) {
				MUserData data = DataHelper.getMUserData(result);
				// A null parse ends the app as no connection, while a parsed answer without a
				// user, e.g. a non-zero code, means the device has no account yet and one is
				// created.
				if (data == null) {
					showFinishDialog(R.string.no_connect);
				} else if (data.code == 0 && data.data != null) {
					onLogin(data);
				} else {
					createAccount();
				}
			}
		}, Constants.BASE_URL_SERVER).execute(Constants.DEVICES_ID, Constants.VERSION_CODE);
	}

	private void createAccount() {
		new RequestCreateAccount(this, new Listener() {
			@Override
			public void onRequestComplete(int requestType, String result, long requestId) {
				MUserData data = DataHelper.getMUserData(result);
				if (data == null || data.code != 0 || data.data == null) {
					showFinishDialog(R.string.no_connect);
				} else {
					onLogin(data);
				}
			}
		}, Constants.BASE_URL_SERVER).execute(Constants.DEVICES_ID, "AR", Constants.EMAIL_USER, Constants.VERSION_CODE);
	}

	private void onLogin(MUserData data) {
		Constants.EMAIL_USER = data.data.Email != null ? data.data.Email : "";
		// setUser also derives the trailer, ad and advance flags from the account, so it runs
		// before the config step and any later screen.
		GlobalInstance.getInstance().setUser(data.data);
		new RequestGetConfig(this, new Listener() {
			@Override
			public void onRequestComplete(int requestType, String result, long requestId) {
				LoginData config = DataHelper.getLoginData(result);
				if (config == null || config.code != 0) {
					showFinishDialog(R.string.no_connect);
					return;
				}
				GlobalInstance.getInstance().setConfigs(config.Data);
				LoginObj update = GlobalInstance.getInstance().getConfig("hd.update");
				// NumValue is parsed as an int and compared with VERSION_CODE: with VERSION_CODE
				// 10, "11" offers the update while "10" or a missing entry goes home.
				if (update != null && update.NumValue != null && Integer.parseInt(update.NumValue) > Constants.VERSION_CODE) {
					showUpdate(update.StrValue);
				} else {
					openHome();
				}
			}
		}, Constants.BASE_URL_SERVER).execute(CONFIG_KEYS);
	}

	private void showUpdate(String json) {
		final UpdateDialog dialog = new UpdateDialog(this, json);
		dialog.setListener(new UpdateDialog.Listener() {
			@Override
			public void onFinishDialog(int value) {
				// Each store choice opens its link and finishes; any other value quits when
				// forceUpdate is 1 and goes home otherwise.
				switch (value) {
					case UpdateDialog.UPDATE_GOOGLE:
						openLink(dialog.linkGoogle);
						break;
					case UpdateDialog.UPDATE_APPVN:
						openLink(dialog.linkAppVN);
						break;
					case UpdateDialog.UPDATE_DIRECT:
						openLink(dialog.linkDirect);
						break;
					default:
						if (dialog.forceUpdate == 1) {
							finish();
						} else {
							openHome();
						}
						break;
				}
			}
		});
		// Not cancelable, so the dialog can only be left through one of its choices.
		dialog.setCancelable(false);
		dialog.show();
	}

	private void openLink(String link) {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
		// Finishing right after starting the next activity means back never returns to the splash;
		// openHome does the same.
		finish();
	}

	private void openHome() {
		startActivity(new Intent(this, AtHome.class));
		finish();
	}
}
