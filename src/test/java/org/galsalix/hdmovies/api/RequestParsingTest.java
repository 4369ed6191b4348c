/*
 * Checks how RequestParsing.buildParams packs its five arguments. User id, key and movie id go as
 * fields of one semicolon-separated parameters string. Link and provider are joined by ';',
 * Base64-encoded and passed through Ares.encodeAccessToken to form the url field, and requestType
 * is 15. Fewer than five arguments throw IllegalArgumentException.
 */
package org.galsalix.hdmovies.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.calveria.utils.Ares;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

@RunWith(RobolectricTestRunner.class)
public class RequestParsingTest {

    @Test
    public void linkAndProviderTravelEncodedThroughTheNativeLibraryAndAres() {
        // The result is null and only buildParams is called, so nothing is sent.
        RequestParsing request = new RequestParsing(RuntimeEnvironment.getApplication(), null, "http://host/");
        request.buildParams(new Object[]{7, "key7", "http://host/v/a.mp4", "gd", "12"});

        String parameters = request.nameValuePairs.get("parameters");
        // Takes the url value between ";url=" and ";movieId=". It must contain no ';', so it
        // cannot be mistaken for the separators around it.
        String url = parameters.substring(parameters.indexOf(";url=") + 5, parameters.indexOf(";movieId="));
        String base64 = Base64.getEncoder().encodeToString("http://host/v/a.mp4;gd".getBytes(StandardCharsets.UTF_8));
        assertEquals("userID=7;userKey=key7;url=" + Ares.encodeAccessToken(base64) + ";movieId=12", parameters);
        assertFalse(url.contains(";"));
        assertEquals("15", request.nameValuePairs.get("requestType"));
    }

    @Test(expected = IllegalArgumentException.class)
    public void fewerThanFiveParametersAreRefused() {
        new RequestParsing(RuntimeEnvironment.getApplication(), null, "http://host/").buildParams(new Object[]{7, "k", "u", "p"});
    }
}
