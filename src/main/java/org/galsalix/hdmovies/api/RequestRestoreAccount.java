/*
 * Builds a restore-account call posted to domain + ApiConst.CM. Five arguments fill
 * RESTORE_ACCOUNT: device id, platform, email, userKey and an integral version.
 */
package org.galsalix.hdmovies.api;

import android.content.Context;

public class RequestRestoreAccount extends BaseRequest {

    private final String domain;

    public RequestRestoreAccount(Context context, RequestListener listener, String domain) {
        super(context, listener, ApiConst.REQUEST_RESTORE_ACCOUNT);
        this.domain = domain;
    }

    @Override
    protected String buildUrl() {
        return domain + ApiConst.CM;
    }

    @Override
    protected void buildParams(Object[] requestParams) {
        // All five slots are required; a shorter array throws before the map is touched.
        if (requestParams == null || requestParams.length < 5) {
            throw new IllegalArgumentException("Missing params");
        }

        nameValuePairs.put("requestType", String.valueOf(requestType));
        nameValuePairs.put("parameters", String.format(ApiConst.RESTORE_ACCOUNT,
                requestParams[0],
                requestParams[1],
                requestParams[2],
                requestParams[3],
                requestParams[4]));
    }
}
