package com.norlevo.model;

import java.util.ArrayList;

/**
 * One home group: an id, a display name and its own movie entries.
 */
public class MHomeSegObj {

	
	public  String Id;
	public  String Name;
	public  ArrayList<MMovieObj> Items;
	
}
