package com.norlevo.model;

import com.google.gson.annotations.SerializedName;

/**
 * User record parsed from the Data key of a user response; each field names its JSON key through
 * SerializedName, so Java field names can change without breaking parsing.
 */
public class MUserObject  {

	
	@SerializedName("UserID")
	public int UserID;
	@SerializedName("UserKey")
	public String UserKey;

	
	@SerializedName("ExpirationDate")
	public String ExpirationDate;
	/**
	 * Parsed as long, so it can hold values beyond the int range.
	 */
	@SerializedName("RemainingTime")
	public long RemainingTime;

	@SerializedName("RemainingSet")
	public int RemainingSet;


	
	@SerializedName("AdvanceRemain")
	public int AdvanceRemain;
	@SerializedName("AppMessage")
	public String AppMessage;
	@SerializedName("CanAdvance")
	public int CanAdvance;
	@SerializedName("CustomInfo1")
	public String CustomInfo1;
	@SerializedName("CustomInfo2")
	public String CustomInfo2;
	@SerializedName("CustomInfo3")
	public String CustomInfo3;
	@SerializedName("CustomInfo4")
	public String CustomInfo4;
	
	@SerializedName("Email")
	public String Email;
	
	/**
	 * Boxed Boolean, unlike the int fields, so it stays null when the key is absent from the JSON.
	 */
	@SerializedName("EnableAd")
	public Boolean EnableAd;
	
	@SerializedName("LastAd")
	public String LastAd;
	 
	@SerializedName("Liked")
	public Boolean Liked;
	@SerializedName("TotalAd")
	public int TotalAd;
	
	@SerializedName("TrailerOnly")
	public Boolean TrailerOnly;
	@SerializedName("AdInDay")
	public int AdInDay;

}
