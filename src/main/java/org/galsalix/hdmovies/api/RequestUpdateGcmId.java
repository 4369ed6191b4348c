/*
 * Builds a request to the domain's fixed API path that sends the user ID and key as one parameters
 * string and the third argument on its own under "key".
 */
package org.galsalix.hdmovies.api;

import android.content.Context;

public class RequestUpdateGcmId extends BaseRequest {

    private final String domain;

    public RequestUpdateGcmId(Context context, RequestListener listener, String domain) {
        super(context, listener, 19);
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
        nameValuePairs.put("parameters", String.format("userID=%d;userKey=%s", params[0], params[1]));
        // String.valueOf turns a null third argument into the text "null" instead of failing.
        nameValuePairs.put("key", String.valueOf(params[2]));
    }
}
