/*
 * Checked exception type, a subtype of SRTException, adding only a serialization identifier.
 */
package com.norlevo.subrip;

public class InvalidTimestampFormatException extends SRTException {
    private static final long serialVersionUID = 1856680234321642324L;
}
