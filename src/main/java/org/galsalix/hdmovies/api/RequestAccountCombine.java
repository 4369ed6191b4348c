/*
 * Builds a combine-account call posted to domain + ApiConst.CM. It needs device id, platform and
 * an integral version, and can take an email as a fourth argument.
 */
package org.galsalix.hdmovies.api;

import android.content.Context;

public class RequestAccountCombine extends BaseRequest {

    private final String domain;

//    deviceId,platform,version,email(optional)
    public RequestAccountCombine(Context context, RequestListener listener, String domain) {
        super(context, listener, ApiConst.REQUEST_ACCOUNT_COMBINE);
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
        String parameters = String.format(ApiConst.ACCOUNT_COMBINE,
                requestParams[0],
                requestParams[1],
                requestParams[2]);
        // The email is appended only when exactly four arguments are given. For example, ("d1",
        // "android", 12) gives "deviceID=d1;platform=android;version=12".
        if(requestParams.length == 4) {
            parameters += ";email="+requestParams[3];
        }
        nameValuePairs.put("parameters", parameters);
    }
}
