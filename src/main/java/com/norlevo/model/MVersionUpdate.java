package com.norlevo.model;

/**
 * Version update settings: private flags, public link strings and an int flag.
 */
public class MVersionUpdate {

	private int enableDirect;
	private int enableGoogle;
	private int enableAppVN;

	public String linkDirect;
	public String linkGoogle;
	public String linkAppVN;
	public int forceUpdate;
}
