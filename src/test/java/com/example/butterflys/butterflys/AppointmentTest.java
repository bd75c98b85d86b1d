/*
 * Drives AboutTheBallActivity through a full appointment. The user picks from the manifesto,
 * cost-rule and follow-up grids, takes a time from the picker dialog, takes a player count from a
 * wheel and chooses a place on the map screen. The test then checks the JSON posted as 1001004 and
 * the friend invitation that follows. setUp stores the user id, token and circle id in prefs,
 * points Baidu searches at the test server through baidu.server, fixes the device location through
 * baidu.location, turns GPS on and shifts the default zone so local time is noon. Tests that reach
 * the map need the two-POI search reply registered first.
 */
package com.example.butterflys.butterflys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.example.butterflys.butterflys.prefs.LoginPrefs;
import com.example.butterflys.butterflys.prefs.MyQuanPrefs;
import com.example.butterflys.butterflys.ui.AboutTheBallActivity;
import com.example.butterflys.butterflys.ui.AboutTheBallMapActivity;
import com.example.butterflys.butterflys.ui.FriendListActivity;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppointmentTest {
    /**
     * Two POIs come back from the place search. The tests tap the first marker, so the first
     * entry's name, address and location are what later show in the address field and in the
     * posted coordinates.
     */
    private static final String POIS = "{\"status\":0,\"message\":\"ok\",\"results\":["
            + "{\"name\":\"星牌台球俱乐部\",\"location\":{\"lat\":31.2312,\"lng\":121.4751},\"address\":\"南京西路100号\",\"telephone\":\"021-62345678\",\"uid\":\"p1\"},"
            + "{\"name\":\"乔氏台球\",\"location\":{\"lat\":31.229,\"lng\":121.4702},\"address\":\"西藏中路20号\",\"uid\":\"p2\"}]}";

    @Rule
    public StandInServerRule server = new StandInServerRule();
    /**
     * The default zone in force before setUp changes it; tearDown puts it back.
     */
    private TimeZone zone;

    @Before
    public void setUp() {
        Application app = Host.prepare();
        LoginPrefs.saveId(7);
        LoginPrefs.saveUserToken("t-7");
        MyQuanPrefs.setId(3);
        // Reuses the butterflys.server address for Baidu place searches, so they reach the same
        // server on which the tests register replies.
        System.setProperty("baidu.server", System.getProperty("butterflys.server"));
        // The location is latitude, longitude and address. The first test expects the map to
        // centre exactly on these coordinates.
        System.setProperty("baidu.location", "31.2304,121.4737,上海市黄浦区人民大道");
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The time picker lists the hours after the current one: a zone where it is noon keeps the list non-empty.
        zone = TimeZone.getDefault();
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // Worked example: at 03:xx UTC the offset is 12 - 3 = +9 and the id is GMT+09:00, where it
        // is 12:xx. At 20:xx UTC it is -8, giving GMT-08:00. %+03d always writes a sign and two
        // digits, so ids run from GMT+12:00 to GMT-11:00.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", 12 - utcHour)));
    }

    @After
    public void tearDown() {
        // TimeZone.setDefault is process-wide, so later tests in the same JVM would otherwise see
        // the shifted zone.
        TimeZone.setDefault(zone);
        System.clearProperty("baidu.server");
        System.clearProperty("baidu.location");
    }

    /** As MainTabCreateTeamClickListener opens it. */
    private AboutTheBallActivity open() {
        // setup() takes the activity through create, start and resume, so its views can take
        // clicks at once.
        return Robolectric.buildActivity(AboutTheBallActivity.class,
                new Intent(Host.prepare(), AboutTheBallActivity.class)).setup().get();
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * Grid children appear only after layout. The method waits until there are more than position
     * children; if the wait runs out, getChildAt returns null and the click throws.
     */
    private static void tapCell(Activity activity, int gridId, int position) throws InterruptedException {
        ViewGroup grid = activity.findViewById(gridId);
        Host.runUntil(() -> grid.getChildCount() > position);
        grid.getChildAt(position).performClick();
    }

    /** Opens the map from the address button, waits for the POI markers, taps the first and confirms it. */
    private AboutTheBallMapActivity pickFirstPlace(AboutTheBallActivity about) throws Exception {
        tap(about, R.id.edit_abouttheball);
        // The request is peeked rather than taken, so it stays queued for Host.follow. It is kept
        // so that receiveResult can answer that same request.
        Intent request = shadowOf(about).peekNextStartedActivityForResult().intent;
        AboutTheBallMapActivity map = (AboutTheBallMapActivity) Host.follow(about);
        MapView mapView = map.findViewById(R.id.bmapView);
        // The map's child count follows the POIs in the reply: two here, and none when no search
        // reply is set. Child 0 belongs to the first POI.
        assertTrue(Host.runUntil(() -> mapView.getChildCount() == 2));
        mapView.getChildAt(0).performClick();
        // Tapping a marker opens a dialog whose btn_map button confirms the place. The next
        // assertion checks that this finishes the map.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_map).performClick();
        assertTrue(map.isFinishing());
        // Robolectric does not hand the result back by itself. The map's result code and intent
        // are therefore delivered to the appointment screen by hand.
        shadowOf(about).receiveResult(request, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        return map;
    }

    @Test
    public void theMapCentresOnTheLocationShowsNearbyPoisAndReturnsTheChosenOne() throws Exception {
        server.reply("search", POIS);
        AboutTheBallActivity about = open();
        AboutTheBallMapActivity map = pickFirstPlace(about);

        LatLng centre = map.mMapView.getMap().getMapStatus().target;
        assertEquals(31.2304, centre.latitude, 1e-9);
        assertEquals(121.4737, centre.longitude, 1e-9);
        // The address field shows the chosen POI's name and address, joined by a newline.
        assertEquals("星牌台球俱乐部\n南京西路100号", ((TextView) about.findViewById(R.id.edit_abouttheball)).getText().toString());
        // The place search must be the first request the server records in this test.
        assertTrue(server.requests.get(0).startsWith("request /place/v2/search"));
    }

    @Test
    public void anAppointmentPostsTimePlayersPlaceAndTagsThenInvitesFriends() throws Exception {
        server.reply("search", POIS);
        // This is the success reply for the 1001004 post; the test later expects the 约球发起成功 toast
        // after it.
        server.reply("1001004", "[{\"result\":1,\"error\":0,\"data\":{}}]");
        AboutTheBallActivity about = open();
        // Cells are chosen by position: manifesto 0, cost rule 0, and follow-up cells 1 and 3. The
        // post later carries these as 以球会友, AA and 吃饭,KTV, so the follow-up grid takes several
        // picks.
        tapCell(about, R.id.xy_gridView, 0);
        tapCell(about, R.id.gz_gridView, 0);
        tapCell(about, R.id.hd_gridView, 1);
        tapCell(about, R.id.hd_gridView, 3);

        tap(about, R.id.txt_time_dialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_yes).performClick();
        String shown = ((TextView) about.findViewById(R.id.txt_time_dialog)).getText().toString();
        // Rebuilds the posted form from the shown text: dots become dashes, runs of spaces
        // collapse to one and seconds are added. Shown text of the form Y.M.D  H:M becomes Y-M-D
        // H:M:00.
        String time = shown.replace('.', '-').replaceAll(" +", " ") + ":00";

        tap(about, R.id.layout_yq);
        Dialog numbers = ShadowDialog.getLatestDialog();
        // The unturned wheel gives 2, as the next test shows, so scrolling three rows lands on 5.
        scrollWheelTo(numbers.findViewById(R.id.loop_01), 3);
        numbers.findViewById(R.id.btn_dialog_yes).performClick();
        assertEquals("5", ((TextView) about.findViewById(R.id.text_yq_num)).getText().toString());

        pickFirstPlace(about);
        tap(about, R.id.btn_about_ball);

        assertTrue(Host.runUntil(() -> ShadowToast.showedToast("约球发起成功")));
        // The checks below look for JSON fragments in the raw posted text. Key order does not
        // matter, but exact spacing and quoting do.
        String posted = server.requestsFor("1001004").get(0);
        assertTrue(posted, posted.contains("\"accomplishTime\":\"" + time + "\""));
        assertTrue(posted, posted.contains("\"maxmember\":5"));
        // The Java literal \\n yields a backslash followed by n, which is how a newline is written
        // inside JSON text.
        assertTrue(posted, posted.contains("\"qf_address\":\"星牌台球俱乐部\\n南京西路100号\""));
        // Latitude and longitude are posted as strings taken from the first POI, not from the
        // device location in setUp.
        assertTrue(posted, posted.contains("\"latitude\":\"31.2312\"") && posted.contains("\"longitude\":\"121.4751\""));
        assertTrue(posted, posted.contains("\"yq_manifesto\":\"以球会友\"") && posted.contains("\"xfgz\":\"AA\""));
        // circleID 3 is the value stored by MyQuanPrefs.setId(3) in setUp.
        assertTrue(posted, posted.contains("\"successorActivity\":\"吃饭,KTV\"") && posted.contains("\"circleID\":3"));

        // After a successful post the screen offers to invite friends. Its positive button starts
        // FriendListActivity and finishes the appointment screen.
        android.support.v7.app.AlertDialog invite = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        invite.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Host.runUntil(() -> shadowOf(about).peekNextStartedActivity() != null));
        assertEquals(FriendListActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
        assertTrue(about.isFinishing());
    }

    @Test
    public void thePlayerPickerConfirmedUnturnedTakesTheNumberItShows() throws Exception {
        AboutTheBallActivity about = open();
        tap(about, R.id.layout_yq);
        // Confirming without turning the wheel takes the first row, which shows 2.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_yes).performClick();
        assertEquals("2", ((TextView) about.findViewById(R.id.text_yq_num)).getText().toString());
    }

    @Test
    public void aMissingFieldIsRefusedWithoutARequest() throws Exception {
        AboutTheBallActivity about = open();
        tap(about, R.id.btn_about_ball);
        // With nothing chosen, the manifesto is the first field reported missing. Once the grids
        // are filled, the address is reported next, so the checks run in a fixed order.
        assertTrue(ShadowToast.showedToast("请选择约球宣言"));
        tapCell(about, R.id.xy_gridView, 1);
        tapCell(about, R.id.gz_gridView, 2);
        tapCell(about, R.id.hd_gridView, 0);
        tap(about, R.id.btn_about_ball);
        assertTrue(ShadowToast.showedToast("请填写约球地址"));
        // Waits a limited time for any request to show up, then checks that none of the recorded
        // requests is a 1001004 post.
        Host.runUntil(() -> !server.requests.isEmpty(), 500);
        assertTrue(server.requestsFor("1001004").isEmpty());
    }

    @Test
    public void withoutNearbyPoisTheMapSaysNotFoundAndShowsNoMarker() throws Exception {
        // No search reply is registered here. The map is then expected to toast 未找到结果 and add no
        // children.
        AboutTheBallActivity about = open();
        tap(about, R.id.edit_abouttheball);
        AboutTheBallMapActivity map = (AboutTheBallMapActivity) Host.follow(about);
        assertTrue(Host.runUntil(() -> ShadowToast.showedToast("未找到结果")));
        assertEquals(0, map.mMapView.getChildCount());
    }

    @Test
    public void withGpsOffAWarningComesBeforeTheMap() throws Exception {
        // Turns GPS off again after setUp switched it on, before the screen opens.
        shadowOf((LocationManager) Host.prepare().getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        AboutTheBallActivity about = open();
        tap(about, R.id.edit_abouttheball);
        // Nothing has been started yet, because tapping the address with GPS off shows a warning
        // dialog first.
        assertEquals(null, shadowOf(about).peekNextStartedActivityForResult());
        android.support.v7.app.AlertDialog warning = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Host.runUntil(() -> shadowOf(about).peekNextStartedActivityForResult() != null));
        // Once the warning is accepted, the map is started for a result with request code 111.
        assertEquals(111, shadowOf(about).peekNextStartedActivityForResult().requestCode);
        assertEquals(AboutTheBallMapActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
    }

    /** Scrolls the wheel by rows and lifts the finger, as a user's flick ends. */
    private static void scrollWheelTo(View wheel, int rows) throws InterruptedException {
        // The wheel's first child holds the rows, and the scroll distance is measured against
        // them.
        ViewGroup items = (ViewGroup) ((ViewGroup) wheel).getChildAt(0);
        // Waits until layout has given the wheel a height and the rows are taller than the wheel,
        // so there is room to scroll.
        Host.runUntil(() -> items.getHeight() > wheel.getHeight() && wheel.getHeight() > 0, 3000);
        // Every row is taken to be as tall as the first. The offset is rows times that height, so
        // 3 rows of 40 px scroll 120 px.
        int rowHeight = items.getChildAt(0).getMeasuredHeight();
        wheel.scrollTo(0, rows * rowHeight);
        // An ACTION_UP with zero times and zero position is the lifted finger; only the action
        // matters here.
        wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // The condition never holds, so this only waits out its 300 limit while the wheel settles
        // on a row.
        Host.runUntil(() -> false, 300);
    }
}
