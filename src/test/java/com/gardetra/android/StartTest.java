package com.gardetra.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.gardetra.android.activity.MailTrackActivity;
import com.gardetra.android.activity.MainTwoActivity;
import com.gardetra.android.activity.SplashActivity;
import com.gardetra.android.activity.WebviewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The app's start and its home screen's grid, through AppStart with the stub server. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public final AppStart app = new AppStart();

    @Test
    public void startShowsTheHomeGridThatTheServerServes() throws Exception {
        Activity home = app.start();
        assertEquals(MainTwoActivity.class, home.getClass());
        String texts = AppStart.texts(home);
        for (String title : new String[] {"Track Mail Items", "Postage Calculator", "Find Post Offices", "Mail Redelivery"}) {
            assertTrue(texts, texts.contains(title));
        }
    }

    @Test
    public void gridItemsOpenTheirScreens() throws Exception {
        Activity home = app.start();
        // page 1 is a class page: its activity starts
        assertEquals(MailTrackActivity.class.getName(), click(home, "Track Mail Items").getComponent().getClassName());
        // page 9 is a web page: the web screen starts
        assertEquals(WebviewActivity.class.getName(), click(home, "Mail Redelivery").getComponent().getClassName());
    }

    @Test
    public void aWrongAppLabelIsRefused() throws Exception {
        RuntimeEnvironment.getApplication().getApplicationInfo().nonLocalizedLabel = "Another Mail";
        Activity splash = app.start();
        assertEquals(SplashActivity.class, splash.getClass());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
    }

    /** Clicks the grid item whose description starts with {@code title}; returns the intent it starts. */
    static Intent click(Activity home, String title) throws Exception {
        View item = gridItem(home, title);
        // the grid comes from the content server: wait for it as a user does; the home screen asks for it
        // when it resumes, and a grid asked for before the content server's sign-in came back stays empty
        // until the next resume (a user leaving the home screen and coming back)
        for (int i = 1; i < 400 && item == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
            if (i % 50 == 0) {
                androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
                androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
            }
            item = gridItem(home, title);
        }
        assertNotNull(title, item);
        item.performClick();
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Intent next = shadowOf(home).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("nothing started for " + title);
    }

    /** The home grid's item titled {@code title}, on whichever page of the grid holds it (a user swipes to it), or null. */
    static View gridItem(Activity home, String title) {
        View item = find(home.getWindow().getDecorView(), title);
        ViewPager2 pages = home.findViewById(R.id.view_pager);
        for (int page = 0; item == null && pages != null && page < pages.getAdapter().getItemCount(); page++) {
            pages.setCurrentItem(page, false);
            // the page is laid out on the next frames, which come with the clock
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
            item = find(home.getWindow().getDecorView(), title);
        }
        return item;
    }

    static View find(View view, String title) {
        return AppStart.find(view, shown -> shown.getContentDescription() != null && shown.getContentDescription().toString().startsWith(title));
    }
}
