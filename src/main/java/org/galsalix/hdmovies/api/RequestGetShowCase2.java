/*
 * Builds a showcase call posted to domain + ApiConst.CM with request code 21. Three arguments fill
 * GET_SHOW_CASE: userID, userKey and version.
 */
package org.galsalix.hdmovies.api;

import android.content.Context;

public class RequestGetShowCase2 extends BaseRequest {

    private final String domain;

    public RequestGetShowCase2(Context context, RequestListener listener, String domain) {
        super(context, listener, ApiConst.REQUEST_GET_SHOWCASE2);
        this.domain = domain;
    }

    @Override
    protected String buildUrl() {
        return domain + ApiConst.CM;
    }

    @Override
    protected void buildParams(Object[] requestParams) {
        if (requestParams == null || requestParams.length < 3) {
            throw new IllegalArgumentException("Missing params");
        }

        nameValuePairs.put("requestType", String.valueOf(requestType));
        // It reuses GET_SHOW_CASE, so the server can tell the two showcase calls apart only by
        // requestType.
        nameValuePairs.put("parameters", String.format(ApiConst.GET_SHOW_CASE,
                requestParams[0],
                requestParams[1],
                requestParams[2]));
    }
}
