package com.norlevo.model;

/**
 * Home response wrapping one home object beside the inherited status code and message.
 */
public class MHomeData extends MStatusObject {

	public MHomeObj Data;

}
