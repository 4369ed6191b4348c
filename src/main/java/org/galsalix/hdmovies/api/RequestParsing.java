/*
 * Builds a parsing call posted to domain + ApiConst.CM. It needs five arguments: userID, userKey,
 * two values that are joined and transformed into the url slot, and the movie id.
 */
package org.galsalix.hdmovies.api;

import android.content.Context;

import com.calveria.utils.Ares;
import com.calveria.utils.Encryption;

public class RequestParsing extends BaseRequest {

    private final String domain;

    public RequestParsing(Context context, RequestListener listener, String domain) {
        super(context, listener, ApiConst.REQUEST_PARSING);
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
        // Arguments 2 and 3 are joined with ';' and passed through Encryption.encode. That output
        // then goes through Ares.encodeAccessToken. Both steps run on the background thread before
        // formatting.
        String url = Encryption.encode(context, requestParams[2] + ";" + requestParams[3]);
        url = Ares.encodeAccessToken(url);

        // Argument 4 fills the movieId slot, while arguments 2 and 3 reach the server only through
        // the transformed url.
        nameValuePairs.put("parameters", String.format(ApiConst.PARSING,
                requestParams[0],
                requestParams[1],
                url,
                requestParams[4]));
    }
}
