/*
 * Tests the share-URL and suggestion searches against replies registered on the server rule,
 * reached through the baidu.server property. setUp gives the share object one listener, which
 * files each result under location, poi or route in a concurrent map. Suggestion results are
 * appended to a copy-on-write list, so callbacks from other threads can be collected while the
 * test polls. tearDown puts back BD09LL because one test switches the SDK-wide coordinate type to
 * GCJ02.
 */
package com.example.butterflys.butterflys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.share.LocationShareURLOption;
import com.baidu.mapapi.search.share.OnGetShareUrlResultListener;
import com.baidu.mapapi.search.share.PoiDetailShareURLOption;
import com.baidu.mapapi.search.share.RouteShareURLOption;
import com.baidu.mapapi.search.share.ShareUrlResult;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.baidu.platform.base.SearchType;
import com.baidu.platform.core.e.g;
import com.baidu.platform.core.f.b;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaiduSearchTest {
    @Rule
    public StandInServerRule server = new StandInServerRule();

    private final Map<String, ShareUrlResult> shares = new ConcurrentHashMap<>();
    private final List<SuggestionResult> suggestions = new CopyOnWriteArrayList<>();
    /**
     * JUnit creates a new test object for each method, so every test starts with fresh search
     * objects and empty collections.
     */
    private final g share = new g();
    private final b suggest = new b();

    @Before
    public void setUp() {
        System.setProperty("baidu.server", System.getProperty("butterflys.server"));
        SDKInitializer.initialize(RuntimeEnvironment.getApplication());
        share.a(new OnGetShareUrlResultListener() {
            @Override
            public void onGetPoiDetailShareUrlResult(ShareUrlResult result) {
                shares.put("poi", result);
            }

            @Override
            public void onGetLocationShareUrlResult(ShareUrlResult result) {
                shares.put("location", result);
            }

            @Override
            public void onGetRouteShareUrlResult(ShareUrlResult result) {
                shares.put("route", result);
            }
        });
        suggest.a(suggestions::add);
    }

    @After
    public void tearDown() {
        System.clearProperty("baidu.server");
        SDKInitializer.setCoordType(CoordType.BD09LL);
    }

    /**
     * Sends one request of each share kind. Each call expects three results, and the server
     * records three requests per call.
     */
    private void askAllShares() {
        share.a(new LocationShareURLOption().location(new LatLng(31.2304, 121.4737)).name("人民广场").snippet("上海"));
        share.a(new PoiDetailShareURLOption().poiUid("p1"));
        share.a(new RouteShareURLOption().from(PlanNode.withLocation(new LatLng(31.2304, 121.4737)))
                .to(PlanNode.withLocation(new LatLng(31.2312, 121.4751))));
    }

    @Test
    public void locationPoiAndRouteSharesReachTheirListenersWithTheUrl() throws Exception {
        // Location and poi succeed with state success. Route succeeds with status_sdk 0 and
        // carries its URL under shorturl.
        server.reply("location", "{\"state\":\"success\",\"url\":\"http://j.map.baidu.com/loc1\"}");
        server.reply("poi", "{\"state\":\"success\",\"url\":\"http://j.map.baidu.com/poi1\"}");
        server.reply("route", "{\"status_sdk\":0,\"shorturl\":\"http://j.map.baidu.com/route1\"}");
        askAllShares();

        assertTrue(Host.runUntil(() -> shares.size() == 3));
        assertEquals("http://j.map.baidu.com/loc1", shares.get("location").getUrl());
        // The result type is compared with the ordinal of the matching SearchType.
        assertEquals(SearchType.LOCATION_SEARCH_SHARE.ordinal(), shares.get("location").getType());
        assertEquals("http://j.map.baidu.com/poi1", shares.get("poi").getUrl());
        assertEquals("http://j.map.baidu.com/route1", shares.get("route").getUrl());
        assertEquals(SearchType.ROUTE_PLAN_SHARE.ordinal(), shares.get("route").getType());
        for (ShareUrlResult result : shares.values()) {
            assertEquals(SearchResult.ERRORNO.NO_ERROR, result.error);
        }
    }

    @Test
    public void sharesAreNotFoundUnlessTheReplySaysSoAndNoneArriveAfterClearing() throws Exception {
        // No poi reply is set. A fail state and a nonzero status_sdk also give RESULT_NOT_FOUND,
        // and in all three cases the URL comes back null.
        server.reply("location", "{\"state\":\"fail\",\"url\":\"http://j.map.baidu.com/loc1\"}");
        server.reply("route", "{\"status_sdk\":3,\"shorturl\":\"http://j.map.baidu.com/route1\"}");
        askAllShares();

        assertTrue(Host.runUntil(() -> shares.size() == 3));
        for (ShareUrlResult result : shares.values()) {
            assertEquals(SearchResult.ERRORNO.RESULT_NOT_FOUND, result.error);
            assertNull(result.getUrl());
        }

        shares.clear();
        // After share.a(), the test expects the same three requests to reach the server with
        // nothing added to shares.
        share.a();
        askAllShares();
        // Waits for all six requests, then allows a further wait for any late callback before
        // checking that none arrived.
        Host.runUntil(() -> server.requests.size() == 6, 5000);
        Host.runUntil(() -> !shares.isEmpty(), 1000);
        assertTrue(shares.isEmpty());
    }

    @Test
    public void suggestionsBecomeInfosWithGcjPoints() throws Exception {
        // GCJ02 is set before the request; tearDown restores BD09LL afterwards.
        SDKInitializer.setCoordType(CoordType.GCJ02);
        // The second suggestion has no location, and its pt is expected to be null.
        server.reply("suggestion", "{\"status\":0,\"message\":\"ok\",\"result\":["
                + "{\"name\":\"天安门\",\"location\":{\"lat\":39.915,\"lng\":116.404},\"uid\":\"u1\",\"city\":\"北京市\",\"district\":\"东城区\"},"
                + "{\"name\":\"天安门广场\",\"uid\":\"u2\",\"city\":\"北京市\",\"district\":\"东城区\"}]}");
        suggest.a(new SuggestionSearchOption().keyword("天安门").city("北京"));

        assertTrue(Host.runUntil(() -> suggestions.size() == 1));
        SuggestionResult result = suggestions.get(0);
        assertEquals(SearchResult.ERRORNO.NO_ERROR, result.error);
        assertEquals(2, result.getAllSuggestions().size());
        SuggestionResult.SuggestionInfo first = result.getAllSuggestions().get(0);
        assertEquals("天安门", first.key);
        assertEquals("北京市", first.city);
        assertEquals("东城区", first.district);
        assertEquals("u1", first.uid);
        // The expected point is not the reply's 39.915, 116.404. With GCJ02 set the point comes
        // back shifted, so a raw copy of the reply's location would fail this check.
        assertEquals(39.90866, first.pt.latitude, 0.0001);
        assertEquals(116.39763, first.pt.longitude, 0.0001);
        assertNull(result.getAllSuggestions().get(1).pt);
        assertTrue(server.requests.get(0).startsWith("request /place/v2/suggestion"));
    }

    @Test
    public void suggestionStatusOneAndTwoGiveTheirErrors() throws Exception {
        // Each status is requested and waited for in turn, so list index 0 holds the status 1
        // result and index 1 the status 2 result.
        server.reply("suggestion", "{\"status\":1,\"message\":\"服务器内部错误\"}");
        suggest.a(new SuggestionSearchOption().keyword("台球").city("上海"));
        assertTrue(Host.runUntil(() -> suggestions.size() == 1));
        server.reply("suggestion", "{\"status\":2,\"message\":\"请求参数非法\"}");
        suggest.a(new SuggestionSearchOption().keyword("台球").city("上海"));
        assertTrue(Host.runUntil(() -> suggestions.size() == 2));

        assertEquals(SearchResult.ERRORNO.SEARCH_SERVER_INTERNAL_ERROR, suggestions.get(0).error);
        assertEquals(SearchResult.ERRORNO.SEARCH_OPTION_ERROR, suggestions.get(1).error);
        // An error reply gives no suggestion list at all, not an empty one.
        assertNull(suggestions.get(0).getAllSuggestions());
    }
}
