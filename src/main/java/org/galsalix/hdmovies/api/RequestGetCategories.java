/*
 * Builds a category-list call posted to domain + ApiConst.CM. Three arguments fill GET_CATS: an
 * integral userID, the userKey and an integral version.
 */
package org.galsalix.hdmovies.api;

import android.content.Context;

public class RequestGetCategories extends BaseRequest {

    private final String domain;

    public RequestGetCategories(Context context, RequestListener listener, String domain) {
        super(context, listener, ApiConst.REQUEST_GET_CATE_LIST);
        this.domain = domain;
    }

    @Override
    protected String buildUrl() {
        return domain + ApiConst.CM;
    }

    @Override
    protected void buildParams(Object[] requestParams) {
        // A null array, or fewer than three entries, throws IllegalArgumentException from
        // doInBackground.
        if (requestParams == null || requestParams.length < 3) {
            throw new IllegalArgumentException("Missing params");
        }

        nameValuePairs.put("requestType", String.valueOf(requestType));
        nameValuePairs.put("parameters", String.format(ApiConst.GET_CATS,
                requestParams[0],
                requestParams[1],
                requestParams[2]));
    }
}
