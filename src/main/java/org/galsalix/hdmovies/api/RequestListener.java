/*
 * Callbacks a BaseRequest uses to approve its id, announce its start and deliver its raw result.
 */
package org.galsalix.hdmovies.api;

public interface RequestListener {

    void onRequestStart(int requestType, BaseRequest request);

    void onRequestComplete(int requestType, String result, long requestId);

    boolean checkRequestId(long requestId);
}
