package com.norlevo.model;

import java.util.ArrayList;

/**
 * Category list response: inherited status fields plus the parsed list of category entries.
 */
public class MCateData extends MStatusObject {

	public ArrayList<MCateObj> Data;

}
