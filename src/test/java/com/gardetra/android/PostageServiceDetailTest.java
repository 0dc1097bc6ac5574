/*
 * Robolectric tests open PostageServiceDetailActivity with the same intent extras the service list
 * sends, then read back its tabs, page texts, insurance premium results and toasts. The open
 * helper builds and sets up the activity. The idle helper then runs the main looper in short
 * slices with real sleeps, so replies from other threads land before any assertion runs. The first
 * test stores a Remark row through the ORMLite helper before the screen opens, and expects its
 * text at the end of the Delivery standard tab.
 */
package com.gardetra.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.database.DatabaseHelper;

import com.gardetra.android.activity.PostageServiceDetailActivity;
import com.gardetra.android.dao.Remark;
import com.google.android.material.tabs.TabLayout;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/** A service's detail (getPostageDetail2) shows its tabs, and the insurance tab its premium (getInsurancePremium). */
@RunWith(RobolectricTestRunner.class)
public class PostageServiceDetailTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets a fresh AppStart
     * rule applied around it.
     */
    @Rule
    public final AppStart app = new AppStart();

    @Test
    public void detailShowsItsTabsAndThePremium() throws Exception {
        // a delivery remark as the app's database holds it (shown for destinations other than HK)
        DatabaseHelper db = OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DatabaseHelper.class);
        // The remark's typeID PAR matches the serviceCode passed to open below, and its text is
        // expected as the last entry of the Delivery standard row in the table that follows.
        Remark remark = new Remark();
        remark.setRemarkID("DlvStd");
        remark.setTypeID("PAR");
        remark.setSequence(1);
        remark.setLanguage("en");
        remark.setValue("Delivery may take longer in remote areas.");
        db.getDao(Remark.class).create(remark);
        // OpenHelperManager counts uses, so this release pairs with the getHelper above; the row
        // stays stored for the activity to read.
        OpenHelperManager.releaseHelper();
        PostageServiceDetailActivity detail = open("GB", "2", "kg", "PAR", "AIR_PAR", "AIR_PAR");
        TabLayout tabs = detail.findViewById(R.id.sliding_tabs);
        // Each row stands for one tab: its title first, then texts that must each appear somewhere
        // in that tab's page, in any order.
        String[][] shown = {
                {"General", "Longest side up to 150 cm; length plus girth up to 300 cm", "Customs declaration CN23"},
                {"Insurance", "Standard cover: HK$ 5000.0", "HK$ 0"},
                {"Delivery standard", "Rest of the world", "14 to 28 working days", "Delivery may take longer in remote areas."},
                {"Prohibited items", "Prohibited and restricted items (this destination)", "Knives and bladed articles"},
                {"Other services", "Advice of receipt(HK$16.00)"}};
        // Five rows, so exactly five tabs are expected, in this order.
        assertEquals(shown.length, tabs.getTabCount());
        for (int i = 0; i < shown.length; i++) {
            assertEquals(shown[i][0], tabs.getTabAt(i).getText().toString());
            // Selecting the tab brings its page up; idle lets the pager and any loading settle
            // before the page's view is read.
            tabs.getTabAt(i).select();
            idle();
            // Index 3 is Prohibited items, whose entries sit under a collapsed header; without the
            // tap the item text would be missing from the page.
            if (i == 3) {
                // a section opens with a tap on its header
                ((ViewGroup) detail.findViewById(R.id.tab_t)).getChildAt(0).performClick();
                idle();
            }
            // pageFragments is indexed like the tabs, so entry i is the page of tab i.
            String texts = AppStart.texts(((Fragment) detail.pageFragments.get(i)).getView());
            System.out.print("== tab " + shown[i][0] + "\n" + texts);
            for (int j = 1; j < shown[i].length; j++) {
                // The failure message carries the page's full text, so a missing entry can be seen
                // against what was shown.
                assertTrue(shown[i][j] + " in\n" + texts, texts.contains(shown[i][j]));
            }
        }

        // The insured value goes to getInsurancePremium with the calculate icon.
        tabs.getTabAt(1).select();
        idle();
        EditText value = detail.findViewById(R.id.amount);
        value.setText("3000");
        detail.findViewById(R.id.amount_icon).performClick();
        idle();
        // An insured value of 3000 is expected to give a shown total of HK$ 30.00.
        assertEquals("HK$ 30.00", ((TextView) detail.findViewById(R.id.total)).getText().toString());

        // A value over the largest insured value limit is brought down to it as it is typed.
        value.setText("9000");
        // No idle is needed here: the cap is applied as the text changes, and 9000, above the
        // 5000.0 limit, becomes exactly 5000.0 in the limit's own format.
        assertEquals("5000.0", value.getText().toString());

        // A value out of the service's range shows the service's message.
        value.setText("50");
        detail.findViewById(R.id.amount_icon).performClick();
        idle();
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        // 50 is below the HK$100 minimum, so no premium is shown and the toast carries the range
        // message instead.
        assertEquals("The insured amount must be from HK$100 to HK$5000.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void expressInsuranceHasTwoCoverTypes() throws Exception {
        // Speedpost to Japan with sub-service SPT_STD offers a coverage type choice on its
        // insurance tab.
        PostageServiceDetailActivity detail = open("JP", "1", "kg", "SPT", "SPT", "SPT_STD");
        TabLayout tabs = detail.findViewById(R.id.sliding_tabs);
        tabs.getTabAt(1).select();
        idle();
        String texts = AppStart.texts(((Fragment) detail.pageFragments.get(1)).getView());
        System.out.print("== tab Insurance\n" + texts);
        assertTrue(texts, texts.contains("Coverage type") && texts.contains("Declared value cover: HK$ 50000.0"));
        // the Special cover (SPT's declared value) takes HK$20000 ...
        Spinner type = detail.findViewById(R.id.type);
        // Position 1 is the Special cover and position 0 the General cover, as the two checks
        // below show.
        type.setSelection(1);
        EditText value = detail.findViewById(R.id.amount);
        value.setText("20000");
        detail.findViewById(R.id.amount_icon).performClick();
        idle();
        // Under the Special cover, 20000 gives a total of HK$ 240.00.
        assertEquals("HK$ 240.00", ((TextView) detail.findViewById(R.id.total)).getText().toString());
        // ... the General cover does not
        type.setSelection(0);
        detail.findViewById(R.id.amount_icon).performClick();
        idle();
        assertEquals("The insured amount must be from HK$100 to HK$5000.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void detailOutlivesARotation() throws Exception {
        // Only the intent is kept from the first screen, so both activities below start with
        // identical extras.
        Intent intent = open("GB", "2", "kg", "PAR", "AIR_PAR", "AIR_PAR").getIntent();
        // the system keeps the pages' state and restores them, without the service they show
        org.robolectric.android.controller.ActivityController<PostageServiceDetailActivity> shown =
                Robolectric.buildActivity(PostageServiceDetailActivity.class, intent).setup();
        idle();
        android.os.Bundle state = new android.os.Bundle();
        // State is saved before pause, stop and destroy, in the order a configuration change uses;
        // the bundle carries the pages' saved fragment state.
        shown.saveInstanceState(state).pause().stop().destroy();
        // setup(state) hands the bundle to the new activity as a recreated activity receives it;
        // the test checks that all five tabs come back.
        PostageServiceDetailActivity restored = Robolectric.buildActivity(PostageServiceDetailActivity.class, intent)
                .setup(state).get();
        idle();
        TabLayout tabs = restored.findViewById(R.id.sliding_tabs);
        assertEquals(5, tabs.getTabCount());
    }

    /** Opens the detail with the extras that ServiceClickListener passes from the service list. */
    private static PostageServiceDetailActivity open(String destination, String weight, String unit, String serviceCode,
            String ptaServiceCode, String ptaSubServiceCode) throws InterruptedException {
        // Length, width and height are empty and postagefee is an empty list; the destination code
        // is passed as the country name too.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostageServiceDetailActivity.class)
                .putExtra("ctyName", destination).putExtra("destinationCode", destination)
                .putExtra("weight", weight).putExtra("weightUnit", unit)
                .putExtra("length", "").putExtra("width", "").putExtra("height", "")
                .putExtra("withTracking", true).putExtra("withOutTracking", false).putExtra("trackingLevel", 1)
                .putExtra("serviceName", serviceCode).putExtra("ptaServiceCode", ptaServiceCode)
                .putExtra("ptaSubServiceCode", ptaSubServiceCode).putExtra("serviceCode", serviceCode)
                .putStringArrayListExtra("postagefee", new ArrayList<>());
        // setup moves the activity through create, start and resume before its views are read.
        PostageServiceDetailActivity detail = Robolectric.buildActivity(PostageServiceDetailActivity.class, intent).setup().get();
        idle();
        return detail;
    }

    private static void idle() throws InterruptedException {
        // Twenty rounds each run main-looper tasks due within the next 100 ms and then sleep 50 ms
        // in real time, so work on other threads can post its results back.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }
}
