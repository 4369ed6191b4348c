/*
 * Builds an account-info call posted to domain + ApiConst.CM. It uses the LOGIN format, with a
 * device id and an integral version.
 */
package org.galsalix.hdmovies.api;

import android.content.Context;

public class RequestGetAccountInfo extends BaseRequest {

    private final String domain;

    public RequestGetAccountInfo(Context context, RequestListener listener, String domain) {
        super(context, listener, ApiConst.REQUEST_ACCOUNT_INFO);
        this.domain = domain;
    }

    @Override
    protected String buildUrl() {
        return domain + ApiConst.CM;
    }

    @Override
    protected void buildParams(Object[] requestParams) {
        // Exactly two slots are used, so the check demands at least two arguments.
        if (requestParams == null || requestParams.length < 2) {
            throw new IllegalArgumentException("Missing params");
        }

        nameValuePairs.put("requestType", String.valueOf(requestType));
        nameValuePairs.put("parameters", String.format(ApiConst.LOGIN,
                requestParams[0],
                requestParams[1]));
    }
}
