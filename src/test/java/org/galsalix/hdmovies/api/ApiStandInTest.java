/*
 * Runs BaseRequest subclasses against StandIn's server and parses each reply with DataHelper. The
 * tests cover accounts (creation, lookup by device, restore, combine, and email update checked
 * against the user key) and movie lists (paged by ten, filtered by category, searched ignoring
 * case). They also cover detail servers whose encoded episode list yields a link that
 * RequestParsing turns into playable qualities, config that answers only known keys, and calls
 * that record clicks, views, errors and opens and change later answers. Each request writes its
 * reply into the Result it was built with, so r is renewed before every call.
 */
package org.galsalix.hdmovies.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.norlevo.model.LoginData;
import com.norlevo.model.MCateData;
import com.norlevo.model.MDetailData;
import com.norlevo.model.MHomeData;
import com.norlevo.model.MListMovieData;
import com.norlevo.model.MMovieObj;
import com.norlevo.model.MQualityData;
import com.norlevo.model.MStatusObject;
import com.norlevo.model.MUserData;
import com.norlevo.model.MUserObject;
import com.norlevo.services.DataHelper;
import com.norlevo.services.URLProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class ApiStandInTest {
    private Context context;
    private String base;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        base = StandIn.server().baseUrl();
    }

    /**
     * Runs the request with the given params and returns what it wrote into result. The caller
     * must pass the same Result it built the request with, or the value read will be stale or
     * null.
     */
    private String call(BaseRequest request, StandIn.Result result, Object... params) throws Exception {
        StandIn.run(request, params);
        return result.value;
    }

    private MUserObject newUser(String device) throws Exception {
        StandIn.Result r = new StandIn.Result();
        // Creates an account for the device and returns its user object, whose UserID and UserKey
        // the later calls need.
        return DataHelper.getMUserData(call(new RequestCreateAccount(context, r, base), r, device, "AR", "", 10)).data;
    }

    @Test
    public void accountsAreCreatedFoundRestoredCombinedAndGuarded() throws Exception {
        StandIn.Result r = new StandIn.Result();
        // Before any account exists for dev-a, the lookup answers with a nonzero code.
        assertNotEquals(0, DataHelper.getMUserData(call(new RequestGetAccountInfo(context, r, base), r, "dev-a", 10)).code);

        MUserObject created = newUser("dev-a");
        // A new account starts with RemainingSet 0 and CanAdvance 1.
        assertEquals(0, created.RemainingSet);
        assertEquals(1, created.CanAdvance);
        r = new StandIn.Result();
        assertEquals(created.UserKey, DataHelper.getMUserData(call(new RequestGetAccountInfo(context, r, base), r, "dev-a", 10)).data.UserKey);

        r = new StandIn.Result();
        MUserData restored = DataHelper.getMUserData(call(new RequestRestoreAccount(context, r, base), r,
                "dev-b", "AR", "viewer@example.com", "k1restore", 10));
        // Restoring with email and key moves dev-b onto user 1, and combining dev-b afterwards
        // keeps it on user 1.
        assertEquals(1, restored.data.UserID);
        r = new StandIn.Result();
        MUserData combined = DataHelper.getMUserData(call(new RequestAccountCombine(context, r, base), r, "dev-b", "AR", 10));
        assertEquals(1, combined.data.UserID);

        r = new StandIn.Result();
        call(new RequestUpdateEmail(context, r, base), r, created.UserID, created.UserKey, "a@example.com");
        assertEquals("a@example.com", DataHelper.getMUserData(r.value).data.Email);
        r = new StandIn.Result();
        // A wrong key gives a nonzero code, so changing the email needs the account's matching
        // key.
        assertNotEquals(0, DataHelper.getMUserData(call(new RequestUpdateEmail(context, r, base), r, created.UserID, "wrong", "x")).code);
    }

    @Test
    public void listsPageByTenFilterByCategoryAndSearchIgnoresCase() throws Exception {
        MUserObject u = newUser("dev-list");
        StandIn.Result r = new StandIn.Result();
        // The "moi" list returns 10 items on page 1, starting with m25, and 5 on page 3, which
        // makes 25 in all.
        MListMovieData first = DataHelper.getMListMovieData(call(new RequestGetMovieList(context, r, base), r, u.UserID, u.UserKey, "moi", 1, 10));
        assertEquals(10, first.Data.size());
        assertEquals("m25", first.Data.get(0).Id);
        r = new StandIn.Result();
        assertEquals(5, DataHelper.getMListMovieData(call(new RequestGetMovieList(context, r, base), r, u.UserID, u.UserKey, "moi", 3, 10)).Data.size());
        r = new StandIn.Result();
        // Passing "c2" in the list slot returns only movies whose CatIds contain c2.
        for (MMovieObj m : DataHelper.getMListMovieData(call(new RequestGetMovieList(context, r, base), r, u.UserID, u.UserKey, "c2", 1, 10)).Data) {
            assertTrue(m.CatIds.contains("c2"));
        }
        r = new StandIn.Result();
        MListMovieData found = DataHelper.getMListMovieData(call(new RequestSearching(context, r, base), r, u.UserID, u.UserKey, "RIVER", 1, 10));
        assertEquals("m25", found.Data.get(0).Id);
        r = new StandIn.Result();
        // An empty search returns 0 items, not the whole list.
        assertEquals(0, DataHelper.getMListMovieData(call(new RequestSearching(context, r, base), r, u.UserID, u.UserKey, "", 1, 10)).Data.size());
        r = new StandIn.Result();
        MCateData cats = DataHelper.getMCateData(call(new RequestGetCategories(context, r, base), r, u.UserID, u.UserKey, 10));
        assertEquals("Action", cats.Data.get(0).EnName);
        r = new StandIn.Result();
        MHomeData home = DataHelper.getMHomeData(call(new RequestGetShowCase2(context, r, base), r, u.UserID, u.UserKey, 10));
        assertEquals("m25", home.Data.groups.get(0).Items.get(0).Id);
    }

    @Test
    public void detailEpisodesParseIntoQualitiesThatAreServed() throws Exception {
        MUserObject u = newUser("dev-detail");
        StandIn.Result r = new StandIn.Result();
        MDetailData detail = DataHelper.getMDetailData(call(new RequestGetMovieDetail(context, r, base), r, u.UserID, u.UserKey, "m25"));
        assertEquals(2, detail.Data.Servers.size());
        assertEquals("ytb", detail.Data.Servers.get(1).provider);
        // Server 0's url, decoded with URLProvider.decodeString, gives episodes joined by "<n>".
        // Each episode's link is the text after its first '|'.
        String[] episodes = URLProvider.decodeString(11, detail.Data.Servers.get(0).url).split("<n>");
        assertEquals(3, episodes.length);
        String link = episodes[1].substring(episodes[1].indexOf('|') + 1);

        r = new StandIn.Result();
        // Sends that link with provider "gd" for m25 and gets two qualities, the first being 720p.
        // The second URL is then opened and must give at least one byte.
        MQualityData qualities = DataHelper.getMQualityData(call(new RequestParsing(context, r, base), r, u.UserID, u.UserKey, link, "gd", "m25"));
        assertEquals(2, qualities.Data.length);
        assertEquals("720p", qualities.Data[0].quality);
        try (InputStream video = new URL(qualities.Data[1].url).openStream()) {
            assertTrue(video.read() >= 0);
        }
        r = new StandIn.Result();
        // A link with nothing behind it gives a nonzero code.
        assertNotEquals(0, DataHelper.getMQualityData(call(new RequestParsing(context, r, base), r, u.UserID, u.UserKey, base + "v/none", "gd", "m25")).code);
    }

    @Test
    public void configEntriesAnswerTheKnownKeysAskedFor() throws Exception {
        StandIn.Result r = new StandIn.Result();
        // Of the three keys asked for, one is unknown, so 2 entries come back. The hd.update entry
        // carries NumValue "10" and a StrValue holding update JSON with linkStore, the same shape
        // that UpdateDialog reads.
        LoginData config = DataHelper.getLoginData(call(new RequestGetConfig(context, r, base), r, "hd.admod.id.banner,hd.update,hd.unknown"));
        assertEquals(2, config.Data.size());
        assertEquals("hd.update", config.Data.get(1).Key);
        assertEquals("10", config.Data.get(1).NumValue);
        assertTrue(config.Data.get(1).StrValue.contains("linkStore"));
    }

    @Test
    public void recordingCallsChangeLaterAnswers() throws Exception {
        MUserObject u = newUser("dev-record");
        StandIn.Result r = new StandIn.Result();
        call(new RequestClickAd(context, r, base), r, u.UserID, u.UserKey, "admob");
        r = new StandIn.Result();
        // These expected values follow the one ad click made just before.
        MUserObject after = DataHelper.getMUserData(call(new RequestDecreaseSet(context, r, base), r, u.UserID, u.UserKey, "2")).data;
        assertEquals(2, after.RemainingSet);
        assertEquals(2, after.TotalAd);
        r = new StandIn.Result();
        call(new RequestUpdateGcmId(context, r, base), r, u.UserID, u.UserKey, "gcm-1");
        r = new StandIn.Result();
        // The GCM id set above is answered back in CustomInfo1.
        assertEquals("gcm-1", DataHelper.getMUserData(call(new RequestGetAccountInfo(context, r, base), r, "dev-record", 10)).data.CustomInfo1);

        r = new StandIn.Result();
        call(new RequestIncreaseView(context, r, base), r, u.UserID, u.UserKey, "m17");
        r = new StandIn.Result();
        call(new RequestMovieError(context, r, base), r, u.UserID, u.UserKey, "m17");
        r = new StandIn.Result();
        call(new RequestReporting(context, r, base), r, "m17", 0, 1, "error", "no sound");
        r = new StandIn.Result();
        // Index 8 of page 1 is m17. One IncreaseView gives TotalView 1, and CustomInfo2 reads "2"
        // after the error and report calls for it.
        MMovieObj movie = DataHelper.getMListMovieData(call(new RequestGetMovieList(context, r, base), r, u.UserID, u.UserKey, "moi", 1, 10)).Data.get(8);
        assertEquals("m17", movie.Id);
        assertEquals(1, movie.TotalView);
        assertEquals("2", movie.CustomInfo2);

        r = new StandIn.Result();
        call(new RequestGetOPN(context, r, base), r, "home");
        r = new StandIn.Result();
        // Two opens of "home" give "Opened 2 times", so the server counts every call.
        MStatusObject opened = DataHelper.getMStatusObject(call(new RequestGetOPN(context, r, base), r, "home"));
        assertEquals("Opened 2 times", opened.message);
    }
}
