/*
 * Posts a single form field named "from" to domain + "OPN/Get".
 */
package org.galsalix.hdmovies.api;

import android.content.Context;

public class RequestGetOPN extends BaseRequest {

    private final String domain;

    public RequestGetOPN(Context context, RequestListener listener, String domain) {
        super(context, listener, ApiConst.REQUEST_GET_OPN);
        this.domain = domain;
    }

    @Override
    protected String buildUrl() {
        return domain + "OPN/Get";
    }

    @Override
    protected void buildParams(Object[] requestParams) {
        if (requestParams == null || requestParams.length < 1) {
            throw new IllegalArgumentException("Missing params");
        }

        // Unlike the Api-path requests, no requestType or parameters field is sent here.
        nameValuePairs.put("from", String.valueOf(requestParams[0]));
    }
}
