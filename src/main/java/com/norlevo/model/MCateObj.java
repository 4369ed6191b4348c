package com.norlevo.model;

/**
 * One category entry, every field kept as a string exactly as parsed.
 */
public  class MCateObj {

	public String  Id;
	public String No;
	public String EnName;
	public String ViName;
	public String CustomInfo1;
	public String CustomInfo2;
	
}
