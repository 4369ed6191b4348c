package com.norlevo.model;

/**
 * One movie entry as parsed by Gson; no field has a SerializedName annotation, so each field name
 * must match its JSON key exactly, and the count fields are ints while the rest are strings.
 */
public class MMovieObj {

	 
	public  String Id;
	public  String SubScene;
	public  String ShowCaseUrl;
	public  String CatIds;
	public  String SmallThumb;
	public  String LargeThumb;
	public  String Title;
	public  int TotalView;
	public  int TotalEp;
	public  int CurrentEp;
	public  int Duration;
	public  int Introdution;
	public  String Cast;
	public  String Country;
	public  String Trailler;
	 
	public  String CustomInfo1;
	public  String CustomInfo2;
	public  String CustomInfo3;
	public  String CustomInfo4;
	public  String CustomInfo5;
	
}
