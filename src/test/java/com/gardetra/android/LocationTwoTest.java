package com.gardetra.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.gardetra.android.activity.LocationTwoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Find post offices (J8) from the app's start, with the stub server. */
@RunWith(RobolectricTestRunner.class)
public class LocationTwoTest {
    private final AppStart app = new AppStart();

    @Before
    public void startServer() throws Exception {
        app.startServer();
    }

    @After
    public void stopServer() {
        app.stopServer();
    }

    @Test
    public void theFinderOpensFromHome() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Intent intent = StartTest.click(app.start(), "Find Post Offices");
        assertEquals(LocationTwoActivity.class.getName(), intent.getComponent().getClassName());
        LocationTwoActivity finder = Robolectric.buildActivity(LocationTwoActivity.class, intent).setup().get();
        for (int i = 0; i < 20; i++) {
            idle();
        }
        // the finder's home shows its list and map tabs, the list page's search bar under them
        String texts = AppStart.texts(finder);
        assertTrue(texts, texts.contains("Location list") && texts.contains("Location map"));
        assertTrue(texts, texts.contains("Location two search search"));
    }

    private static void idle() {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        try {
            Thread.sleep(30);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
