package com.gardetra.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.viewpager2.widget.ViewPager2;

import com.gardetra.android.activity.EasyPreCustomsHomeActivity;
import com.gardetra.android.activity.EasyPreCustomsMixedSubmittedActivity;
import com.gardetra.android.activity.WebviewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Easy pre-customs (J13) from the app's start: the intro pages and their links. */
@RunWith(RobolectricTestRunner.class)
public class EasyPreCustomsTest {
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
    public void introPagesTurnAndTheirLinksOpen() throws Exception {
        Intent intent = StartTest.click(app.start(), "Easy Pre-customs");
        EasyPreCustomsHomeActivity home = Robolectric.buildActivity(EasyPreCustomsHomeActivity.class, intent).setup().get();
        idle();
        AppStart.print(home);
        ViewPager2 pager = home.findViewById(R.id.sample_viewpager);
        int first = pager.getCurrentItem();
        home.findViewById(R.id.next_button).performClick();
        idle();
        assertEquals(first + 1, pager.getCurrentItem());
        for (int i = 0; i < 2; i++) {
            home.findViewById(R.id.button_left).performClick();
            idle();
        }
        assertEquals(first - 1, pager.getCurrentItem());

        home.findViewById(R.id.scan_page_container).performClick();
        Intent buy = shadowOf(home).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), buy.getComponent().getClassName());
        home.findViewById(R.id.scan_page_footer).performClick();
        Intent track = shadowOf(home).getNextStartedActivity();
        assertTrue(!buy.getStringExtra("EXTRA_KEY_ADDRESS").equals(track.getStringExtra("EXTRA_KEY_ADDRESS")));
        home.findViewById(R.id.skip_button).performClick();
        Intent records = shadowOf(home).getNextStartedActivity();
        assertEquals(EasyPreCustomsMixedSubmittedActivity.class.getName(), records.getComponent().getClassName());
        // a new install has submitted nothing: the list says so
        EasyPreCustomsMixedSubmittedActivity list = Robolectric.buildActivity(EasyPreCustomsMixedSubmittedActivity.class, records).setup().get();
        idle();
        AppStart.print(list);
        assertTrue(AppStart.texts(list).contains(list.getString(R.string.ec_precustoms_no_record)));
    }

    static void idle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }
}
