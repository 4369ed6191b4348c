/*
 * Checked base exception that declares only a serialization version identifier.
 */
package com.norlevo.subrip;

public class SRTException extends Exception {
    private static final long serialVersionUID = -5091778448749118104L;
}
