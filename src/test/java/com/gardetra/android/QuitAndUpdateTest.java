/*
 * Tests two dialogs shown on SplashActivity. In the first, MIN_APP_VERSION is raised in a copied
 * data directory so the server rejects the app; the update dialog's button must then start
 * QuitActivity and the store page. QuitActivity stops the background services and opens the store
 * again when destroyed. In the second, the active network is removed, and the splash's error
 * dialog still leads on to MainTwoActivity. AppStart is a plain field, so each test starts its own
 * server and @After stops it.
 */
package com.gardetra.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.gardetra.android.activity.MainTwoActivity;
import com.gardetra.android.activity.QuitActivity;
import com.gardetra.android.activity.SplashActivity;
import com.gardetra.android.service.PromotionBannerService;
import com.gardetra.android.service.WSUpdaterService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;

/** The version gate's update dialog and QuitActivity, and the splash's network dialog. */
@RunWith(RobolectricTestRunner.class)
public class QuitAndUpdateTest {
    /**
     * Not a rule: each test chooses its server data before starting, and stopServer runs after
     * every test.
     */
    private final AppStart app = new AppStart();

    @After
    public void stopServer() {
        app.stopServer();
    }

    @Test
    public void anOutdatedAppGetsTheUpdateDialogWhichQuitsToTheStore() throws Exception {
        // the services accept nothing below 99.0: GetSystemInfo answers status 4
        Path data = AppStart.dataCopy();
        Path information = data.resolve("information.tsv");
        // Only the exact tab-separated MIN_APP_VERSION row is replaced; if that text is not found,
        // the file stays unchanged and no update dialog is expected to appear.
        Files.writeString(information, Files.readString(information).replace("0\tMIN_APP_VERSION\t1.0", "0\tMIN_APP_VERSION\t99.0"));
        app.startServer(data);
        Activity splash = app.start();
        assertEquals(SplashActivity.class, splash.getClass());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(splash.getString(R.string.common_programupdate),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        // The neutral button is the dialog's action; idling the main looper runs the work its
        // click posts.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String store = "market://details?id=" + splash.getPackageName();
        // the store, then QuitActivity (the host hands out the latest first)
        Intent quit = shadowOf(splash).getNextStartedActivity();
        assertEquals(QuitActivity.class.getName(), quit.getComponent().getClassName());
        assertEquals(store, shadowOf(splash).getNextStartedActivity().getDataString());
        assertTrue(splash.isFinishing());
        // QuitActivity finishes at once and opens the store as it goes
        ActivityController<QuitActivity> screen = Robolectric.buildActivity(QuitActivity.class, quit).setup();
        assertTrue(screen.get().isFinishing());
        // it stops the background services
        Set<String> stopped = new HashSet<>();
        // Drains every stop request recorded on the screen; the set ignores order and repeats but
        // must equal exactly these two services.
        for (Intent service; (service = shadowOf(screen.get()).getNextStoppedService()) != null; ) {
            stopped.add(service.getComponent().getClassName());
        }
        assertEquals(Set.of(WSUpdaterService.class.getName(), PromotionBannerService.class.getName()), stopped);
        // The store page is expected again as the last activity started once the screen is
        // destroyed.
        screen.destroy();
        assertEquals(store, shadowOf(screen.get()).getNextStartedActivity().getDataString());
    }

    @Test
    public void withoutNetworkTheSplashSaysSoAndItsButtonGoesOnToTheHome() throws Exception {
        app.startServer();
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A null active network info is the offline state the splash checks for.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity splash = app.start();
        assertEquals(SplashActivity.class, splash.getClass());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(splash.getString(R.string.token_updated_error),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // After the button, the screens started from the splash are followed, and the last one
        // reached must be the home.
        app.follow(splash, 30);
        assertEquals(MainTwoActivity.class, app.screens.get(app.screens.size() - 1).getClass());
    }
}
