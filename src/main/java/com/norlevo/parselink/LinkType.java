package com.norlevo.parselink;

public class LinkType {
	/**
	 * direct for call
	 */
	public final static int DIRECT = 0;
	/**
	 * make http request with "get" request
	 */
	public final static int MAKE_GET_REQUEST = 1;
	/**
	 * make http request with "head" request
	 */
	public final static int MAKE_HEAD_REQUEST = 2;
	/**
	 * request server for base64 data to decode (and get link)
	 */
	public final static int BASE64_REQUEST_SERVER = 3;
}
