package com.norlevo.model;

/**
 * One server entry with provider, dynamic, sub and url strings, matched by field name.
 */
public  class MServerObj {
	 
	public  String provider;
	public  String dynamic;
	public  String sub;
	public  String url;
}
