package com.norlevo.model;

import java.util.ArrayList;

/**
 * Detail payload with a list of server entries and five free-form strings, matched to JSON keys by
 * exact field name.
 */
public  class MDetailObj  {

	public  ArrayList<MServerObj> Servers;
	public  String CustomInfo1;
	public  String CustomInfo2;
	public String CustomInfo3;
	public  String CustomInfo4;
	public  String CustomInfo5;
	
	
	
}
