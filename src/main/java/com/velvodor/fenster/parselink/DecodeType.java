/*
 * Holds five distinct int codes naming decode and encode operations as public static constants.
 */
package com.velvodor.fenster.parselink;

public class DecodeType
{
    public static final int URL_DECODE = 1;
    public static final int ESCAPE_HTML = 2;
    public static final int ESCAPE_HTML_NUMBER = 3;
    public static final int URL_ENCODE = 4;
    public static final int BASE64_DECODE = 5;
}
