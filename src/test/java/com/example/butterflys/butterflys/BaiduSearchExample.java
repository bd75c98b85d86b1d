/*
 * Both listeners add to one AtomicInteger, which can be incremented from whichever thread runs a
 * callback. The test waits for the count to reach 2 or for 20000 to pass. Each listener is
 * registered before its request is sent. The test only prints and asserts nothing, so a run that
 * gets no answer still ends once the wait runs out.
 */
package com.example.butterflys.butterflys;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.share.LocationShareURLOption;
import com.baidu.mapapi.search.share.OnGetShareUrlResultListener;
import com.baidu.mapapi.search.share.ShareUrlResult;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.baidu.platform.core.e.g;
import com.baidu.platform.core.f.b;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The caller of Baidu's share-URL and suggestion searches (core/e and core/f; their front end is not
 * here): asks a share URL for a location and suggestions for a keyword, and prints what the
 * listeners get. Start stubs/server/StandInServer.java with DIR/location.json and
 * DIR/suggestion.json, then: mvn -q test -Dtest=BaiduSearchExample -Dbaidu.server=http://127.0.0.1:PORT
 * (-Dkeyword=... -Dcity=...).
 */
@RunWith(RobolectricTestRunner.class)
public class BaiduSearchExample {
    @Test
    public void search() throws Exception {
        // The SDK is initialized with the Robolectric application before any search object is
        // made.
        SDKInitializer.initialize(RuntimeEnvironment.getApplication());
        final AtomicInteger answers = new AtomicInteger();
        g share = new g();
        share.a(new OnGetShareUrlResultListener() {
            @Override
            public void onGetPoiDetailShareUrlResult(ShareUrlResult result) {
            }

            @Override
            public void onGetLocationShareUrlResult(ShareUrlResult result) {
                System.out.println("location share: " + result.error + " " + result.getUrl());
                answers.incrementAndGet();
            }

            @Override
            public void onGetRouteShareUrlResult(ShareUrlResult result) {
            }
        });
        share.a(new LocationShareURLOption().location(new LatLng(31.2304, 121.4737)).name("人民广场").snippet("上海市黄浦区"));
        b suggestions = new b();
        suggestions.a(new OnGetSuggestionResultListener() {
            @Override
            public void onGetSuggestionResult(SuggestionResult result) {
                System.out.println("suggestions: " + result.error);
                // getAllSuggestions can be null, as it is on an error reply, so it is checked
                // before the loop.
                if (result.getAllSuggestions() != null) {
                    for (SuggestionResult.SuggestionInfo info : result.getAllSuggestions()) {
                        System.out.println("  " + info.key + " | " + info.city + " " + info.district + " | " + info.uid + " | " + info.pt);
                    }
                }
                answers.incrementAndGet();
            }
        });
        // Without -Dkeyword and -Dcity, the search uses 台球 in 上海.
        suggestions.a(new SuggestionSearchOption().keyword(System.getProperty("keyword", "台球")).city(System.getProperty("city", "上海")));
        // The wait's result is ignored, so the test passes even if fewer than two answers came
        // back before 20000.
        Host.runUntil(() -> answers.get() == 2, 20000);
    }
}
