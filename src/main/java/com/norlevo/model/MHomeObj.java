package com.norlevo.model;

import java.util.ArrayList;

/**
 * Home payload holding a showcase movie list and a list of named movie groups.
 */
public  class MHomeObj {
	public  ArrayList<MMovieObj> showcase;
	public  ArrayList<MHomeSegObj> groups;
}
