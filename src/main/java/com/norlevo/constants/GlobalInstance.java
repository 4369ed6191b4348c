/*
 * One lazily created, process-wide session object that screens fill and read in turn: the splash
 * stores the user and the config entries, the details screen and player read mMovieObj, and the
 * details screen stores mDetailData. User getters fall back to 0 or "" before setUser, while the
 * movie and detail getters need those fields set.
 */
package com.norlevo.constants;

import com.norlevo.model.LoginObj;
import com.norlevo.model.MDetailData;
import com.norlevo.model.MMovieObj;
import com.norlevo.model.MUserObject;
import com.norlevo.utils.Utils;

import java.util.ArrayList;

/**
 * The session: the account, the config entries, the chosen movie and its details.
 */
public class GlobalInstance {
	private static GlobalInstance instance;

	/**
	 * Synchronized, so concurrent first calls still build a single instance.
	 */
	public static synchronized GlobalInstance getInstance() {
		if (instance == null) {
			instance = new GlobalInstance();
		}
		return instance;
	}

	private MUserObject user;
	private ArrayList<LoginObj> configs = new ArrayList<LoginObj>();

	public boolean isTrailer;
	public boolean isShowAdmod;
	public boolean isForceClick;

	public MMovieObj mMovieObj;
	public MDetailData mDetailData;

	public void setUser(MUserObject user) {
		this.user = user;
		// Boolean.TRUE.equals treats a null flag as false.
		isTrailer = Boolean.TRUE.equals(user.TrailerOnly);
		isShowAdmod = Boolean.TRUE.equals(user.EnableAd);
		// Only a CanAdvance of exactly 1 turns isForceClick on.
		isForceClick = user.CanAdvance == 1;
	}

	public void setConfigs(ArrayList<LoginObj> configs) {
		// A null list becomes empty so getConfig can always iterate.
		this.configs = configs != null ? configs : new ArrayList<LoginObj>();
	}

	public int getUserID() {
		return user != null ? user.UserID : 0;
	}

	public String getUserKey() {
		return user != null ? user.UserKey : "";
	}

	public int getUserNumberView() {
		return user != null ? user.RemainingSet : 0;
	}

	public int getAdViewUser() {
		return user != null ? user.TotalAd : 0;
	}

	/** The config entry of that key, null when absent. */
	public LoginObj getConfig(String key) {
		for (LoginObj entry : configs) {
			// key must not be null; an entry whose Key is null just doesn't match, and with
			// duplicate keys the first entry wins.
			if (key.equals(entry.Key)) {
				return entry;
			}
		}
		return null;
	}

	public String getConfigParam(String key) {
		LoginObj entry = getConfig(key);
		return entry != null ? entry.StrValue : null;
	}

	public String getAppNextVideoID() {
		return getConfigParam("hd.appnext.id.video");
	}

	public String getMVID() {
		return mMovieObj.Id;
	}

	public String getDescription() {
		return mDetailData.Data.CustomInfo1;
	}

	/** The YouTube id of the movie's trailer, "" when it has none. */
	public String getIDtrailer() {
		return mMovieObj.Trailler != null ? Utils.splitlinkPlayMV(mMovieObj.Trailler) : "";
	}
}
