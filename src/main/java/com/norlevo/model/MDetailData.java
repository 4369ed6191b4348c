package com.norlevo.model;

/**
 * Detail response wrapping one detail object beside the inherited status code and message.
 */
public class MDetailData extends MStatusObject {

	public MDetailObj Data;
}
