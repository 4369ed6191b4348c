/*
 * Builds a paged search call posted to domain + ApiConst.CM. Five arguments fill SEARCH: userID,
 * userKey, the search key, page and version.
 */
package org.galsalix.hdmovies.api;

import android.content.Context;

public class RequestSearching extends BaseRequest {

    private final String domain;

    public RequestSearching(Context context, RequestListener listener, String domain) {
        super(context, listener, ApiConst.REQUEST_MOVIE_SEARCH);
        this.domain = domain;
    }

    @Override
    protected String buildUrl() {
        return domain + ApiConst.CM;
    }

    @Override
    protected void buildParams(Object[] requestParams) {
        if (requestParams == null || requestParams.length < 5) {
            throw new IllegalArgumentException("Missing params");
        }

        nameValuePairs.put("requestType", String.valueOf(requestType));
        // The search key is inserted as given, so a ';' inside it ends up in the same parameters
        // string as the field separators.
        nameValuePairs.put("parameters", String.format(ApiConst.SEARCH,
                requestParams[0],
                requestParams[1],
                requestParams[2],
                requestParams[3],
                requestParams[4]));
    }
}
