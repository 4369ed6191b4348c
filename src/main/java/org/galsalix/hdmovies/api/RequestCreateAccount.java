/*
 * Builds a create-account call posted to domain + ApiConst.CM. Four arguments fill CREATE_ACCOUNT
 * in order: device id, platform, email and an integral version.
 */
package org.galsalix.hdmovies.api;

import android.content.Context;

public class RequestCreateAccount extends BaseRequest {

    private final String domain;

    public RequestCreateAccount(Context context, RequestListener listener, String domain) {
        super(context, listener, ApiConst.REQUEST_CREATE_ACCOUNT);
        this.domain = domain;
    }

    @Override
    protected String buildUrl() {
        return domain + ApiConst.CM;
    }

    @Override
    protected void buildParams(Object[] requestParams) {
        // Any extra arguments past the fourth are ignored, since the format uses only four slots.
        if (requestParams == null || requestParams.length < 4) {
            throw new IllegalArgumentException("Missing params");
        }

        nameValuePairs.put("requestType", String.valueOf(requestType));
        nameValuePairs.put("parameters", String.format(ApiConst.CREATE_ACCOUNT,
                requestParams[0],
                requestParams[1],
                requestParams[2],
                requestParams[3]));
    }
}
