/*
 * Builds a dictionary-entries call with request code 13, sending the first argument as the entries
 * value.
 */
package org.galsalix.hdmovies.api;

import android.content.Context;

public class RequestGetConfig extends BaseRequest {

    private final String domain;

    public RequestGetConfig(Context context, RequestListener listener, String domain) {
        super(context, listener, ApiConst.REQUEST_GET_DIC_ENTRIES);
        this.domain = domain;
    }

    @Override
    protected String buildUrl() {
        // Returns a fixed host plus ApiConst.CM; the domain passed to the constructor is stored
        // but does not take part here.
        return "http://config.example/" + ApiConst.CM;
    }

    @Override
    protected void buildParams(Object[] requestParams) {
        // Only the first argument is read; any further ones are ignored.
        if (requestParams == null || requestParams.length == 0) {
            throw new IllegalArgumentException("Missing params");
        }

        nameValuePairs.put("requestType", String.valueOf(requestType));
        String params = String.format(ApiConst.GET_DICS, requestParams[0]);
        nameValuePairs.put("parameters", params);
    }
}
