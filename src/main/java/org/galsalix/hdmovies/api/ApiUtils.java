/*
 * Turns a map of fields into an application/x-www-form-urlencoded body, POSTs it with
 * HttpURLConnection under fixed timeouts, and returns the answer's body decoded as UTF-8. log
 * writes debug lines under a single tag.
 */
package org.galsalix.hdmovies.api;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Logging and the form POST that every BaseRequest sends.
 */
public class ApiUtils {

    private static final String TAG = "ApiUtils";

    public static void log(String message) {
        Log.d(TAG, message);
    }

    /**
     * Posts the fields URL-encoded as a form and returns the body of the answer; an answer other
     * than 200 or a failed connection throws.
     */
    public static String postData(Context context, String url, HashMap<String, String> fields) throws Exception {
        // Pairs follow the HashMap's iteration order, so their order in the body is not fixed;
        // keys and values are each encoded, e.g. {"a b": "x&y"} becomes a+b=x%26y.
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            // The separator goes only between pairs, so an empty map sends an empty body.
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(field.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(field.getValue(), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            // Values are in milliseconds: 15 s to connect and 30 s for reads; when one runs out,
            // the timeout exception leaves the method.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            // Needed before getOutputStream, which otherwise refuses to give a stream for the
            // body.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            // Reading the response code completes the request; any status but 200, other 2xx codes
            // included, throws with the code and the URL.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " from " + url);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            return body.toString("UTF-8");
        } finally {
            // Runs on success and on every throw, including the non-200 case.
            connection.disconnect();
        }
    }
}
