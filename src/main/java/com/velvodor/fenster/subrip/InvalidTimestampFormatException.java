/*
 * Checked exception subtype of SRTException that adds only a fixed serialization version id.
 */
package com.velvodor.fenster.subrip;

public class InvalidTimestampFormatException extends SRTException {
	private static final long serialVersionUID = 1856680234321642324L;

}
