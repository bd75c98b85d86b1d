package com.example.butterflys.butterflys;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.example.butterflys.butterflys.download.DownloadService;
import com.example.butterflys.butterflys.ui.MainActivity;
import com.example.butterflys.butterflys.ui.NotificationUpdateActivity;
import com.example.butterflys.butterflys.utils.ButterflyApplication;

import java.io.File;
import java.nio.file.Files;

import org.junit.FixMethodOrder;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

/** DownloadService keeps its folder from the first test in a static, so the test that checks the file runs first. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class UpdateTest {
    @Rule
    public StandInServerRule server = new StandInServerRule();

    @Test
    public void newerAppIsDownloadedAndOfferedForInstall() throws Exception {
        // Fills 50000 bytes with 0, 1, ..., 255 repeating (the cast wraps 256 to 0), so a short or
        // reordered copy fails the array check.
        byte[] apk = new byte[50000];
        for (int i = 0; i < apk.length; i++) {
            apk[i] = (byte) i;
        }
        server.file("butterflys.apk", apk);
        Activity update = startDownload(System.getProperty("butterflys.server") + "/files/butterflys.apk");
        Application app = update.getApplication();

        // Waits until the app starts any activity; the lines below expect that to be the install
        // intent, sent once the file is complete.
        assertTrue(Host.runUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
        File file = new File(Environment.getExternalStorageDirectory(), "updateApk/butterflys.apk");
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        assertEquals("100%", ((TextView) update.findViewById(R.id.txt_update_progress)).getText().toString());
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(file.getPath(), install.getData().getPath());
        assertTrue(update.isFinishing());
    }

    /** Opens the update screen for version 2 at url and confirms it, which starts the download. */
    private Activity startDownload(String url) throws Exception {
        // The server gives this body to requests whose pid is 20041; apk_url is the url argument,
        // and update_content is checked on the update screen below.
        server.reply("20041", "[{\"result\":1,\"error\":0,\"data\":{\"version\":\"2\",\"minimum_version\":\"1\",\"apk_url\":\""
                + url + "\",\"update_content\":\"修复问题\"}}]");

        // The main screen's update check finds version 2 above the installed 1 and opens the update screen.
        MainActivity main = MainScreenTest.logInToMain(server);
        Application app = main.getApplication();
        assertTrue(Host.runUntil(() -> shadowOf(main).peekNextStartedActivity() != null));
        Activity update = Host.follow(main);
        assertTrue(update instanceof NotificationUpdateActivity);
        assertEquals("修复问题", ((TextView) update.findViewById(R.id.txt_update_content)).getText().toString());

        // The system's part: the service the screen starts and binds.
        Intent service = new Intent(app, DownloadService.class);
        // The service is created before the click, so its binder is already registered when the
        // screen binds.
        ServiceController<DownloadService> controller = Robolectric.buildService(DownloadService.class, service).create();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(service,
                new ComponentName(app, DownloadService.class), controller.get().onBind(service));
        update.findViewById(R.id.btn_update_confirm).performClick();
        Intent started = shadowOf(update).getNextStartedService();
        // Skips other services the screen started; if no DownloadService intent is queued, started
        // becomes null and this line throws.
        while (!DownloadService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(update).getNextStartedService();
        }
        // Flags 0 and start id 1; this runs the service's start command with the screen's own
        // intent.
        controller.withIntent(started).startCommand(0, 1);
        return update;
    }

    @Test
    public void theNotificationGoesWhenTheDownloadFails() throws Exception {
        // Nothing answers on port 1 here, so the download fails.
        Activity update = startDownload("http://127.0.0.1:1/butterflys.apk");
        NotificationManager notifications = (NotificationManager) update.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(Host.runUntil(() -> shadowOf(notifications).size() == 0));
        assertTrue(!ButterflyApplication.getInstance().isReady());
    }
}
