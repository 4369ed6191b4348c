package com.norlevo.parselink;

public class DecodeType {
	/**
	 * decode url
	 */
	public final static int URL_DECODE=1;
	/**
	 * escape html
	 */
	public final static int ESCAPE_HTML=2;
	/**
	 * escape number
	 */
	public final static int ESCAPE_HTML_NUMBER=3;
	/**
	 * encode url
	 */
	public final static int URL_ENCODE=4;
	/**
	 * base64 decode
	 */
	public final static int BASE64_DECODE=5;
	
}
