/*
 * Builds a call posted to domain + ApiConst.CM with request code 6. Its three arguments fill
 * DECREASE_SET: an integral userID, the userKey and viewNumber.
 */
package org.galsalix.hdmovies.api;

import android.content.Context;

public class RequestDecreaseSet extends BaseRequest {

    private final String domain;

    public RequestDecreaseSet(Context context, RequestListener listener, String domain) {
        super(context, listener, ApiConst.REQUEST_DECREASE_SET);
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
        // viewNumber uses a %s slot, so any value type is accepted and sent as its string form.
        nameValuePairs.put("parameters", String.format(ApiConst.DECREASE_SET,
                requestParams[0],
                requestParams[1],
                requestParams[2]));
    }
}
