/*
 * Builds an email-update request whose URL is the given domain plus a fixed API path; buildParams
 * puts the request type and a semicolon-separated user ID, user key and email into nameValuePairs.
 */
package org.galsalix.hdmovies.api;

import android.content.Context;

public class RequestUpdateEmail extends BaseRequest {

    private final String domain;

    public RequestUpdateEmail(Context context, RequestListener listener, String domain) {
        super(context, listener, 7);
        this.domain = domain;
    }

    @Override
    protected String buildUrl() {
        return domain + "V2/Api";
    }

    @Override
    protected void buildParams(Object[] params) {
        if (params == null || params.length < 3)
            throw new IllegalArgumentException("Missing params");

        nameValuePairs.put("requestType", String.valueOf(requestType));
        // %d needs params[0] to be an integral type such as Integer or Long, or String.format
        // throws.
        nameValuePairs.put("parameters", String.format("userID=%d;userKey=%s;email=%s", params[0], params[1], params[2]));
    }
}
