package com.norlevo.model;

/**
 * One quality entry; every field, height and width included, is a string.
 */
public class QualityObject {

	public String type;
	public String height;
	public String width;
	public String url;
	public String quality;
}
