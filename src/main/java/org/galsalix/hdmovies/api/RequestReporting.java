/*
 * Posts a report to domain + "Report/Api" as separate form fields. It sends movieId, server,
 * episode and type, plus an optional comment.
 */
package org.galsalix.hdmovies.api;

import android.content.Context;

public class RequestReporting extends BaseRequest {

    private final String domain;

    public RequestReporting(Context context, RequestListener listener, String domain) {
        super(context, listener, ApiConst.REQUEST_REPORT);
        this.domain = domain;
    }

    @Override
    protected String buildUrl() {
        return domain + "Report/Api";
    }

    @Override
    protected void buildParams(Object[] requestParams) {
        if (requestParams == null || requestParams.length < 4) {
            throw new IllegalArgumentException("Missing params");
        }

        // Each value is sent through String.valueOf, so a null argument is sent as the text
        // "null".
        nameValuePairs.put("movieId", String.valueOf(requestParams[0]));
        nameValuePairs.put("server", String.valueOf(requestParams[1]));
        nameValuePairs.put("episode", String.valueOf(requestParams[2]));
        nameValuePairs.put("type", String.valueOf(requestParams[3]));
        // A fifth argument becomes the comment; anything after it is ignored.
        if (requestParams.length > 4) {
            nameValuePairs.put("comment", String.valueOf(requestParams[4]));
        }
    }
}
