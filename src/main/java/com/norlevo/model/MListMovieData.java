package com.norlevo.model;

import java.util.ArrayList;

/**
 * Movie list response: inherited status fields plus a list of movie entries parsed by Gson.
 */
public class MListMovieData extends MStatusObject {

	public ArrayList<MMovieObj> Data;
	
}
