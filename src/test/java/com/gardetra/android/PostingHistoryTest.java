/*
 * Tests the posting history list reached from the home grid. With a bound phone, the list shows
 * the postings from the stub server together with one order that the web screen's JavaScript
 * bridge reports, newest first. Without a bound phone, the list finishes and opens the bind-phone
 * screen. StartTest.click supplies the intent a grid tap starts, and UserCenterTest provides the
 * phone binding and the waiting.
 */
package com.gardetra.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.gardetra.android.activity.PostingHistoryListActivity;
import com.gardetra.android.activity.UserCenterBindPhoneActivity;
import com.gardetra.android.activity.WebviewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The posting history, home grid page 24, and the web ordering bridge, from the app's start, with the stub server (postings.tsv). */
@RunWith(RobolectricTestRunner.class)
public class PostingHistoryTest {
    /**
     * A new AppStart rule is applied around each test method.
     */
    @Rule
    public final AppStart app = new AppStart();

    @Test
    public void theBoundPhonesPostingsAndAWebOrderAreListedNewestFirst() throws Exception {
        // After the phone 91234567 is bound, the last entry in app.screens is the screen the flow
        // ends on, used as the home below.
        UserCenterTest.openUserCenter(app, "91234567");
        android.app.Activity home = app.screens.get(app.screens.size() - 1);
        // an ordering page in the app's web screen reports an order through its bridge
        WebviewActivity web = Robolectric.buildActivity(WebviewActivity.class, StartTest.click(home, "Mail Redelivery")).setup().get();
        // The bridge is reached by reflection under the name a page's script uses; postMessage
        // takes the JSON of an order call's response.
        Object bridge = shadowOf((android.webkit.WebView) web.findViewById(R.id.webView1)).getJavascriptInterface("PostNowInterface");
        bridge.getClass().getMethod("postMessage", String.class).invoke(bridge, "{\"status\":200,\"responseURL\":\"api/postage/order\","
                + "\"response\":{\"status\":0,\"itemNo\":\"LL777888999HK\",\"postDttm\":\"2026-12-14 09:30:00\","
                + "\"recipientCountryNameE\":\"Japan\",\"deliveryServiceNameE\":\"Air Mail\"}}");
        // Time for the reported order to be stored before the history screen opens.
        UserCenterTest.idle(10);
        // back on the home screen, its grid's posting history entry
        Intent intent = StartTest.click(home, "Posting History");
        PostingHistoryListActivity history = Robolectric.buildActivity(PostingHistoryListActivity.class, intent).setup().get();
        UserCenterTest.idle(20);
        RecyclerView rows = history.getBinding().itemList;
        // Measuring and laying out by hand makes the RecyclerView bind its rows, so their texts
        // can be read.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        String texts = AppStart.texts(history);
        // Three rows are expected: the web order plus the stub server's postings, with the web
        // order's item first.
        assertEquals(3, rows.getAdapter().getItemCount());
        assertTrue(texts, texts.indexOf("LL777888999HK") >= 0 && texts.indexOf("LL777888999HK") < texts.indexOf("RR444555666HK")
                && texts.indexOf("RR444555666HK") < texts.indexOf("EE111222333HK"));
        assertTrue(texts, texts.contains("United States Registered Mail") && texts.contains("2026-11-20 10:15:00"));
    }

    @Test
    public void withoutABoundPhoneTheBindScreenOpens() throws Exception {
        Intent intent = StartTest.click(app.start(), "Posting History");
        PostingHistoryListActivity history = Robolectric.buildActivity(PostingHistoryListActivity.class, intent).setup().get();
        UserCenterTest.idle(5);
        // Without a bound phone the list screen finishes at once, and the next activity it starts
        // is the bind screen.
        assertTrue(history.isFinishing());
        assertEquals(UserCenterBindPhoneActivity.class.getName(), shadowOf(history).getNextStartedActivity().getComponent().getClassName());
    }
}
