/*
 * Checks where the home's chat button leads, once against the stub server as it starts and once
 * against a copy of its data whose chatbot.tsv says Maintenance. In each test the server is
 * started inside the test, the home screen comes from app.start(), and chat() waits for the
 * expected health status before it clicks. The started Intent is then checked for its target
 * screen, address and extras. The healthy case also builds the web view from that Intent to see
 * the address really load.
 */
package com.gardetra.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.database.DatabaseHelper;
import app.status.ServiceStatus;
import com.gardetra.android.activity.MainTwoActivity;
import com.gardetra.android.activity.WebviewActivity;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

/** The home's chat button: the chatbot page when its health check says Healthy, else the maintenance page. */
@RunWith(RobolectricTestRunner.class)
public class ChatbotTest {
    /**
     * JUnit makes a new test instance per method, so each test gets its own AppStart.
     */
    private final AppStart app = new AppStart();

    /**
     * Runs after each test even when it fails, so a server started inside a test is stopped.
     */
    @After
    public void stopServer() {
        app.stopServer();
    }

    @Test
    public void theChatButtonOpensTheChatbotPageInTheAppLanguage() throws Exception {
        app.startServer();
        MainTwoActivity home = (MainTwoActivity) app.start();
        // Clicking before HEALTHY arrives would test whichever page the home picks while its check
        // is pending.
        Intent page = chat(home, ServiceStatus.HEALTHY);
        assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
        // Information 154, synced by the home, plus the language's folder; links open outside
        assertEquals(app.server.base() + "web/chatbot/en", page.getStringExtra("EXTRA_KEY_ADDRESS"));
        // The default false makes the assertion fail when the extra is missing.
        assertTrue(page.getBooleanExtra("EXTRA_KEY_ALWAYS_OPEN_LINK_EXTERNAL", false));
        WebviewActivity screen = Robolectric.buildActivity(WebviewActivity.class, page).setup().get();
        assertEquals(app.server.base() + "web/chatbot/en", shadowOf(screen.getWebView()).getLastLoadedUrl());
    }

    @Test
    public void inMaintenanceTheChatButtonOpensTheMaintenancePage() throws Exception {
        Path data = AppStart.dataCopy();
        // The single "Maintenance" line replaces the stub's answer, and the test expects the
        // status to settle on FAILED.
        Files.writeString(data.resolve("chatbot.tsv"), "Maintenance\n");
        app.startServer(data);
        MainTwoActivity home = (MainTwoActivity) app.start();
        Intent page = chat(home, ServiceStatus.FAILED);
        assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
        // Unlike the healthy address, this one puts the language folder before chatbot and names
        // an html page.
        assertEquals(app.server.base() + "web/en/chatbot/maintenance.html", page.getStringExtra("EXTRA_KEY_ADDRESS"));
        assertFalse(page.hasExtra("EXTRA_KEY_ALWAYS_OPEN_LINK_EXTERNAL"));
    }

    /** Waits for the health check's status and the chatbot's address, clicks the chat button; returns what it starts. */
    private static Intent chat(MainTwoActivity home, ServiceStatus status) throws Exception {
        // OrmLite's helper is reference-counted, so this getHelper is paired with releaseHelper
        // below.
        DatabaseHelper db = OpenHelperManager.getHelper(home, DatabaseHelper.class);
        // At most 100 rounds; the loop then ends without failing, and the assertions after the
        // click report the problem.
        for (int i = 0; i < 100 && (home.getChatbotViewModel().statusLive.getValue() != status
                || db.getInformationDao().queryForId(154) == null); i++) {
            // Advances the main looper's clock by 100 ms and then sleeps 50 ms of real time, so
            // background work can post its results back.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        OpenHelperManager.releaseHelper();
        // The chat button is the binding's scanButton.
        home.getBinding().scanButton.performClick();
        // Gives null when nothing was started, and the caller's getComponent() then throws.
        return shadowOf(home).getNextStartedActivity();
    }
}
