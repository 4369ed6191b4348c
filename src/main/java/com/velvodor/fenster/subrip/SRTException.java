package com.velvodor.fenster.subrip;

/**
 * SRTException class will be thrown if a subtitle, or subtitle item contains
 * unexpected values.
 */

public class SRTException extends Exception {

	/**
	 * Fixed serialVersionUID so serialized instances stay compatible.
	 */
	private static final long serialVersionUID = -5091778448749118104L;

}
