/*
 * Builds an ad-click call posted to domain + ApiConst.CM. Its three arguments fill the AD format
 * in order: an integral userID, the userKey and the adnet.
 */
package org.galsalix.hdmovies.api;

import android.content.Context;

public class RequestClickAd extends BaseRequest {

    private final String domain;

    public RequestClickAd(Context context, RequestListener listener, String domain) {
        super(context, listener, ApiConst.REQUEST_CLICK_AD);
        this.domain = domain;
    }

    @Override
    protected String buildUrl() {
        return domain + ApiConst.CM;
    }

    @Override
    protected void buildParams(Object[] requestParams) {
        // Fewer than three arguments, or a null array, throws before anything is put in the map.
        if (requestParams == null || requestParams.length < 3) {
            throw new IllegalArgumentException("Missing params");
        }

        nameValuePairs.put("requestType", String.valueOf(requestType));
        nameValuePairs.put("parameters", String.format(ApiConst.AD,
                requestParams[0],
                requestParams[1],
                requestParams[2]));
    }
}
