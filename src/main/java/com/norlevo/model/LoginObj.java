package com.norlevo.model;

/**
 * One login entry; both the text and numeric-named values are kept as strings.
 */
public  class LoginObj {

	
	public String Key;
	public String StrValue;
	public String NumValue;
	
}
