/*
 * Builds a paged movie-list call posted to domain + ApiConst.CM. Five arguments fill GET_MOVIES:
 * userID, userKey, category, page and version.
 */
package org.galsalix.hdmovies.api;

import android.content.Context;

public class RequestGetMovieList extends BaseRequest {

    private final String domain;

    public RequestGetMovieList(Context context, RequestListener listener, String domain) {
        super(context, listener, ApiConst.REQUEST_GET_MOVIE_LIST);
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
        // userID, page and version fill %d slots, so they must be integral values, while the
        // userKey and category can be any object.
        nameValuePairs.put("parameters", String.format(ApiConst.GET_MOVIES,
                requestParams[0],
                requestParams[1],
                requestParams[2],
                requestParams[3],
                requestParams[4]));
    }
}
