/*
 * Turns JSON response text into the model types, with one static method per type. Each method
 * builds a new Gson, parses the string into its class and returns the result; any exception during
 * parsing is swallowed and yields null, so callers must null-check the result rather than catch
 * errors.
 */
package com.norlevo.services;

import com.google.gson.Gson;
import com.norlevo.model.LoginData;
import com.norlevo.model.MCateData;
import com.norlevo.model.MDetailData;
import com.norlevo.model.MDetailObj;
import com.norlevo.model.MHomeData;
import com.norlevo.model.MListMovieData;
import com.norlevo.model.MQualityData;
import com.norlevo.model.MStatusObject;
import com.norlevo.model.MUserData;

public class DataHelper {

	/*
	 * ------- Parsing data from services -------
	 */

	public static LoginData getLoginData(String result) {
		LoginData data = null;

		try {
			Gson gson = new Gson();
			// Gson also returns null for a null or empty input string, so a missing body yields
			// null here without an exception.
			data = gson.fromJson(result, LoginData.class);

		} catch (Exception e) {
		}

		return data;
	}

	public static MStatusObject getMStatusObject(String result) {
		MStatusObject data = null;

		try {
			Gson gson = new Gson();
			// Reads only the Code and Message keys and ignores any others, so any response body
			// can be checked for its status alone.
			data = gson.fromJson(result, MStatusObject.class);

		} catch (Exception e) {
		}

		return data;
	}

	public static MUserData getMUserData(String result) {
		MUserData data = null;

		try {
			Gson gson = new Gson();
			data = gson.fromJson(result, MUserData.class);

		} catch (Exception e) {
		}

		return data;
	}

	public static MDetailData getMDetailData(String result) {
		MDetailData data = null;

		try {
			Gson gson = new Gson();
			data = gson.fromJson(result, MDetailData.class);

		} catch (Exception e) {
		}

		return data;
	}

	public static MDetailObj getMDetailObj(String result) {
		MDetailObj data = null;

		try {
			Gson gson = new Gson();
			// Parses a bare detail object, not one wrapped with Code and Message, so Servers and
			// the CustomInfo keys must sit at the top level of the JSON.
			data = gson.fromJson(result, MDetailObj.class);

		} catch (Exception e) {
		}

		return data;
	}

	public static MQualityData getMQualityData(String result) {
		MQualityData data = null;

		try {
			Gson gson = new Gson();
			data = gson.fromJson(result, MQualityData.class);

		} catch (Exception e) {
		}

		return data;
	}

	public static MHomeData getMHomeData(String result) {
		MHomeData data = null;

		try {
			Gson gson = new Gson();
			data = gson.fromJson(result, MHomeData.class);

		} catch (Exception e) {
		}

		return data;
	}

	public static MListMovieData getMListMovieData(String result) {
		MListMovieData data = null;

		try {
			Gson gson = new Gson();
			data = gson.fromJson(result, MListMovieData.class);

		} catch (Exception e) {
		}

		return data;
	}

	public static MCateData getMCateData(String result) {
		MCateData data = null;

		try {
			Gson gson = new Gson();
			data = gson.fromJson(result, MCateData.class);

		} catch (Exception e) {
		}

		return data;
	}

}
