package com.norlevo.model;

import java.util.ArrayList;

/**
 * Login response pairing the inherited status fields with a list of key/value login entries.
 */
public  class LoginData extends MStatusObject {

	
	public ArrayList<LoginObj> Data;
	
}
