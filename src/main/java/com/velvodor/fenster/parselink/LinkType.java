package com.velvodor.fenster.parselink;

/**
 * Integer codes saying how a link is resolved; DIRECT (0) needs no request, the others need one
 * server round trip.
 */
public class LinkType
{
    public static final int DIRECT = 0;                     // Don't need create request
    public static final int MAKE_GET_REQUEST = 1;           // GET content from server
    public static final int MAKE_HEAD_REQUEST = 2;          // HEAD and GET location from sever
    public static final int BASE64_REQUEST_SERVER = 3;      // base64 decode and send it to server
}
