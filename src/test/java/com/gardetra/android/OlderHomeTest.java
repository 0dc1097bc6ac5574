package com.gardetra.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.gardetra.android.activity.MailTrackActivity;
import com.gardetra.android.activity.MainActivity;
import com.gardetra.android.activity.WebviewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The older home: MainActivity opened after the start as the pre-customs form's failure path
 * opens it, its grid and news banner from its tasks' calls to the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderHomeTest {
    @Rule
    public final AppStart app = new AppStart();

    /** The older home opened from the newer one as EasyPreCustomsFormFour opens it. */
    private MainActivity openOlderHome() throws Exception {
        Activity home = app.start();
        return Robolectric.buildActivity(MainActivity.class, new Intent(home, MainActivity.class)).setup().get();
    }

    private static void waitFor(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    @Test
    public void showsTheServicesGridAndTheNoticesBannerAndAServiceOpensItsScreen() throws Exception {
        MainActivity older = openOlderHome();
        RecyclerView grid = older.findViewById(R.id.mainMenuRecyclerView);
        ViewPager banner = older.findViewById(R.id.bannerPager);
        waitFor(() -> grid.getAdapter() != null && banner.getAdapter() != null && AppStart.texts(older).contains("Track Mail Items"));
        String texts = AppStart.texts(older);
        AppStart.print(older);
        assertEquals(16, grid.getAdapter().getItemCount());
        for (String title : new String[] {"Track Mail Items", "Postage Calculator", "Find Post Offices"}) {
            assertTrue(texts, texts.contains(title));
        }
        // the banner keeps the news that are no press releases: the two notices
        assertEquals(2, banner.getAdapter().getCount());
        assertTrue(texts, texts.contains("Mail to Japan delayed by typhoon"));

        // page 1 of the page map is the tracking screen
        ((android.view.View) AppStart.text(grid, "Track Mail Items").getParent()).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MailTrackActivity.class.getName(), next.getComponent().getClassName());

        // an item number searched from the header is tracked at once
        EditText search = older.findViewById(R.id.searchField);
        search.setText("RR123456785HK");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent track = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MailTrackActivity.class.getName(), track.getComponent().getClassName());
        assertEquals("RR123456785HK", track.getStringExtra(MailTrackActivity.KEY_TRACKING_NO));

        // the chatbot answered healthy: its button opens the chatbot page in the app's language
        ImageView status = older.findViewById(R.id.statusButton);
        waitFor(() -> shadowOf(status.getDrawable()).getCreatedFromResId() == R.drawable.header_chatbot);
        status.performClick();
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), chat.getComponent().getClassName());
        assertTrue(chat.getStringExtra("EXTRA_KEY_ADDRESS"), chat.getStringExtra("EXTRA_KEY_ADDRESS").endsWith("/en"));

        // the scan button opens the scanner; the language icon beside it does not
        older.findViewById(R.id.headerEnglish).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        older.findViewById(R.id.scan_button).performClick();
        assertEquals(ScannerActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutNetworkNoUpdatesAreAskedForAndTheChatbotStaysPending() throws Exception {
        Activity home = app.start();
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity older = Robolectric.buildActivity(MainActivity.class, new Intent(home, MainActivity.class)).setup().get();
        RecyclerView grid = older.findViewById(R.id.mainMenuRecyclerView);
        waitFor(() -> grid.getAdapter() != null);
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        // no latest-update check, so no news banner
        assertNull(((ViewPager) older.findViewById(R.id.bannerPager)).getAdapter());
        ImageView status = older.findViewById(R.id.statusButton);
        assertEquals(R.drawable.header_chatbot_pending, shadowOf(status.getDrawable()).getCreatedFromResId());
    }
}
