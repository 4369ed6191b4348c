/*
 * Runs one API call as an AsyncTask. Each subclass fixes a request type, fills nameValuePairs in
 * buildParams and names the endpoint in buildUrl. On execute, onPreExecute first notifies the
 * listener. doInBackground then builds the params and URL and posts them. Finally, onPostExecute
 * hands the raw response string back together with requestId.
 */
package org.galsalix.hdmovies.api;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import java.util.HashMap;

public abstract class BaseRequest extends AsyncTask<Object, Void, String> {

    /**
     * Stays 0 when there is no listener; otherwise it is a millisecond timestamp that the listener
     * has accepted.
     */
    public long requestId;

    protected final int requestType;
    protected HashMap<String, String> nameValuePairs;

    protected final Context context;
    protected final RequestListener listener;

    public BaseRequest(Context context, RequestListener listener, int requestType) {
        this.context = context;
        this.listener = listener;
        this.requestType = requestType;
        nameValuePairs = new HashMap<String, String>();

        if (listener != null) {
            // Keeps taking the current time until checkRequestId returns true, so the listener
            // decides which ids are acceptable; the loop ends only once it does.
            while (true) {
                requestId = System.currentTimeMillis();
                if (listener.checkRequestId(requestId)) {
                    break;
                }
            }
        }
    }

    protected abstract void buildParams(Object[] requestParams);

    protected abstract String buildUrl();

    public int getRequestType() {
        return requestType;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        if (listener != null) {
            listener.onRequestStart(requestType, this);
        }
    }

    @Override
    protected String doInBackground(Object... requestParams) {
        // Runs outside the try block, so a "Missing params" IllegalArgumentException from a
        // subclass is not caught here.
        buildParams(requestParams);
        String url = buildUrl();

        ApiUtils.log(">>> send request: " + url);
        String result = null;
        try {
            result = ApiUtils.postData(context, url, nameValuePairs);
            // Retries once when the first post returns null or empty; any exception leaves result
            // null.
            if (TextUtils.isEmpty(result)) {
                result = ApiUtils.postData(context, url, nameValuePairs);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        ApiUtils.log(">>> request complete: " + result);

        // A cancelled task, or one without a listener, gets only a log line and no callback.
        if (listener != null && !isCancelled()) {
            listener.onRequestComplete(requestType, result, requestId);
        } else {
            ApiUtils.log("Listener is null or request is canceled. Skip callback.");
        }
    }
}
