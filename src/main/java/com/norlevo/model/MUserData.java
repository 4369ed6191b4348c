package com.norlevo.model;

import com.google.gson.annotations.SerializedName;

/**
 * User response whose Data key maps to one user object beside the status fields.
 */
public class MUserData extends MStatusObject {

	@SerializedName("Data")
	public MUserObject data;
}
