/*
 * Drives the postage calculator through its screens under Robolectric, against the stub server the
 * AppStart rule starts, and checks the services, prices, messages and kept choices each screen
 * shows. The helpers form one path: open() reaches the calculator from home, pick() picks a
 * destination through the picker screen and hands its result back to the calculator, and submit()
 * sends a weight and unit and returns the loaded services screen. rows() and collect() turn the
 * list into text that the tests compare. Each helper idles the main looper in bounded loops until
 * the awaited screen state appears.
 */
package com.gardetra.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.gardetra.android.AppStart.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardetra.android.activity.PostageCalMyFavActivity;
import com.gardetra.android.activity.PostageCalculatorActivity;
import com.gardetra.android.activity.PostageServiceActivity;
import com.gardetra.android.activity.PostageServiceDetailActivity;
import com.gardetra.android.activity.SelectDestinationPostageCalActivity;
import com.gardetra.android.activity.WebviewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Postage calculator from the app's start, with the stub server (stubs/data/postage-rates.tsv;
 * the destinations are the country table that the home screen's sync fills).
 */
@RunWith(RobolectricTestRunner.class)
public class PostageCalculatorTest {
    /**
     * Starts the app and the stub server for each test; open() and the other helpers reach the app
     * only through it.
     */
    @Rule
    public final AppStart app = new AppStart();
    /**
     * Home screen of the current test, started on the first open() call and reused after it, so
     * that a second open() in the same test, as in the unit test, goes through the same running
     * app.
     */
    private Activity home;

    @Test
    public void twoDestinationsAndWeightsListTheirServicesAndPricesAndComeBackAsRecent() throws Exception {
        PostageCalculatorActivity calc = open();
        // the destination starts at the origin, Hong Kong
        assertEquals("Hong Kong", calc.getCountryText().getText().toString());

        // Japan is picked before each submit that needs it, because the destination otherwise
        // stays at the origin, Hong Kong.
        pick(calc, "Japan");
        PostageServiceActivity japan = submit(calc, "250", "g");
        // Concatenates three header fields of the services screen, so that a single assertion
        // checks that the query reached the screen unchanged.
        assertEquals("Japan 250 g", shown(japan, R.id.destinationView) + " " + shown(japan, R.id.weightView) + " " + shown(japan, R.id.weightUnitView));
        // fastest first
        assertEquals("[Speedpost (Standard Service) 2 - 3 working days Full tracking HK$ 110.0,"
                + " Air Mail (Small Letter) 4 - 7 working days Limited tracking HK$ 30.0,"
                + " Air Registered Mail (Small Letter) 4 - 7 working days Tracking of the main events HK$ 48.0,"
                + " Air Parcel 7 - 14 working days Tracking of the main events HK$ 95.0,"
                // Information 179 names surface parcels: their 15 - 30 days show in weeks of 5.5 days
                + " Surface Parcel 3 - 6 weeks Tracking of the main events HK$ 70.0]", rows(japan).toString());
        // a service opens its detail screen with the query
        row(japan, 1).performClick();
        // The detail screen is started by the services screen rather than by the calculator, so it
        // is read from that screen's queue.
        Intent detail = shadowOf(japan).getNextStartedActivity();
        assertEquals(PostageServiceDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail carries the country code JP rather than the name, and the service code ORD
        // next to the service's display name.
        assertEquals("JP 250 g Air Mail (Small Letter) ORD", detail.getStringExtra("destinationCode") + " " + detail.getStringExtra("weight") + " "
                + detail.getStringExtra("weightUnit") + " " + detail.getStringExtra("serviceName") + " " + detail.getStringExtra("serviceCode"));
        // The fee list's first entry starts with the same price as the tapped row, HK$ 30.0.
        assertTrue(detail.getStringArrayListExtra("postagefee").get(0), detail.getStringArrayListExtra("postagefee").get(0).startsWith("HK$ 30.0"));

        pick(calc, "United States");
        PostageServiceActivity us = submit(calc, "2", "kg");
        assertEquals("[Speedpost (Standard Service) 3 - 5 working days Full tracking HK$ 320.0,"
                + " Air Mail (Small Letter) 7 - 14 working days Limited tracking HK$ 150.0,"
                + " Air Registered Mail (Small Letter) 7 - 14 working days Tracking of the main events HK$ 168.0,"
                + " Air Parcel 14 - 28 working days Tracking of the main events HK$ 420.0,"
                + " Surface Parcel 6 - 11 weeks Tracking of the main events HK$ 900.0]", rows(us).toString());

        // the destinations used come back, newest first, on the picker's recent tab
        SelectDestinationPostageCalActivity picker = picker(calc);
        // The recent tab lists one row per destination used, newest first, so the rows collected
        // here read United States, then Japan.
        ListView recent = picker.findViewById(R.id.recent_list);
        StringBuilder recentTexts = new StringBuilder();
        collect(recent, recentTexts);
        assertEquals("United States Japan", recentTexts.toString().trim());
        // Child 1 is Japan, the older entry; the picker returns it as an OK result with both the
        // code and the name.
        recent.getChildAt(1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("JP Japan", shadowOf(picker).getResultIntent().getStringExtra("ctycode") + " " + shadowOf(picker).getResultIntent().getStringExtra("name"));
    }

    @Test
    public void theWeightIsSentInTheUnitPickedAndTheUnitIsKept() throws Exception {
        PostageCalculatorActivity calc = open();
        pick(calc, "Japan");
        // 0.25 kg and 8.8 oz are in the same weight band as 250 g
        PostageServiceActivity kg = submit(calc, "0.25", "kg");
        // Row 1 is Air Mail (Small Letter) in the default fastest-first order, so an equal price
        // shows that 0.25 kg falls in the same band as 250 g.
        assertEquals("Air Mail (Small Letter) 4 - 7 working days Limited tracking HK$ 30.0", rows(kg).get(1));
        // sorted by price on request
        kg.findViewById(R.id.btn_cheapest_postage_service).performClick();
        idle();
        // The regex removes each row's duration and tracking text, so that only name and price are
        // left: for example, "Air Mail (Small Letter) 4 - 7 working days Limited tracking HK$
        // 30.0" becomes "Air Mail (Small Letter) HK$ 30.0".
        assertEquals("[Air Mail (Small Letter) HK$ 30.0, Air Registered Mail (Small Letter) HK$ 48.0, Surface Parcel HK$ 70.0, Air Parcel HK$ 95.0, Speedpost (Standard Service) HK$ 110.0]",
                rows(kg).toString().replaceAll(" \\d+ - \\d+ (working days|weeks) [A-Za-z ]+ HK", " HK"));
        assertEquals("Air Mail (Small Letter) 4 - 7 working days Limited tracking HK$ 30.0", rows(submit(calc, "8.8", "oz")).get(1));
        // 1.2 lb is 544 g, in the next band
        assertEquals("Air Mail (Small Letter) 4 - 7 working days Limited tracking HK$ 95.0", rows(submit(calc, "1.2", "lb")).get(1));
        // a size given in full is shown with the query; the calculator opens again with the unit last picked
        ((EditText) calc.findViewById(R.id.et_length)).setText("20");
        ((EditText) calc.findViewById(R.id.et_width)).setText("15");
        ((EditText) calc.findViewById(R.id.et_height)).setText("5");
        // Submitting with all three size fields filled makes the services screen show them as
        // length x width x height in cm.
        assertEquals("20 x 15 x 5 cm", shown(submit(calc, "300", "g"), R.id.sizeView));
        // A second open() builds a new calculator from the same home; it shows "g" because that
        // was the unit submitted last.
        assertEquals("g", ((Spinner) open().findViewById(R.id.sp_unit)).getSelectedItem().toString());
    }

    @Test
    public void noDestinationAnEmptyOrZeroWeightAndAnOversizedItemShowTheAppsMessages() throws Exception {
        PostageCalculatorActivity calc = open();
        EditText weight = calc.findViewById(R.id.et_weight);
        calc.findViewById(R.id.bt_calculate).performClick();
        // Calculate with no weight sets an error on the weight field and does not change screens.
        assertEquals("Please enter the weight.", String.valueOf(weight.getError()));
        weight.setText(".");
        calc.findViewById(R.id.bt_calculate).performClick();
        assertEquals("Please enter the weight as a number.", String.valueOf(weight.getError()));
        // without a destination (the origin's row not read yet) the field says so
        calc.setCountryCode(null);
        weight.setText("100");
        calc.findViewById(R.id.bt_calculate).performClick();
        assertEquals("Please choose a destination.", String.valueOf(calc.getCountryText().getError()));
        // The destination check also keeps the calculator from starting the services screen.
        assertNull(shadowOf(calc).getNextStartedActivity());

        pick(calc, "Japan");
        assertNull(calc.getCountryText().getError());
        String none = calc.getString(R.string.error1);
        // A zero weight still opens the services screen, but that screen lists no services and
        // shows the error1 dialog.
        PostageServiceActivity zero = submit(calc, "0", "g");
        assertEquals(0, zero.items.size());
        assertEquals(none, title(ShadowAlertDialog.getLatestAlertDialog()));
        // The dialog shadow is cleared so that the next lookup finds only a dialog raised by the
        // oversized query.
        ShadowAlertDialog.reset();
        ((EditText) calc.findViewById(R.id.et_length)).setText("200");
        ((EditText) calc.findViewById(R.id.et_width)).setText("100");
        ((EditText) calc.findViewById(R.id.et_height)).setText("100");
        PostageServiceActivity oversized = submit(calc, "250", "g");
        assertEquals(0, oversized.items.size());
        assertEquals(none, title(ShadowAlertDialog.getLatestAlertDialog()));
    }

    @Test
    public void aFavouriteServiceIsKeptAndTheHelpPageOpens() throws Exception {
        PostageCalculatorActivity calc = open();
        // Tapping bt_clear here leads to the favourites screen being read at the next line, which
        // takes the calculator's next for-result start.
        calc.findViewById(R.id.bt_clear).performClick();
        PostageCalMyFavActivity favourites = favourites(calc);
        // tick "Air Mail (Small Letter)" and save
        View airMail = AppStart.text(favourites.getWindow().getDecorView(), "Air Mail (Small Letter)");
        ((View) airMail.getParent()).performClick();
        favourites.findViewById(R.id.btnresult_activity_myfav).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(favourites).getResultCode());
        // Saving returns RESULT_OK and finishes the favourites screen.
        assertTrue(favourites.isFinishing());
        // shown ticked the next time
        calc.findViewById(R.id.bt_clear).performClick();
        PostageCalMyFavActivity again = favourites(calc);
        View row = (View) AppStart.text(again.getWindow().getDecorView(), "Air Mail (Small Letter)").getParent();
        assertTrue(((CheckBox) row.findViewById(R.id.checkBox1)).isChecked());
        View other = (View) AppStart.text(again.getWindow().getDecorView(), "Air Mail (Large Letter)").getParent();
        assertTrue(!((CheckBox) other.findViewById(R.id.checkBox1)).isChecked());
        // and first when the services are sorted by favourites
        pick(calc, "Japan");
        PostageServiceActivity services = submit(calc, "250", "g");
        // This button sorts the list by favourites, and the ticked Air Mail (Small Letter) row
        // moves to the top.
        services.findViewById(R.id.btn_service_postage_service).performClick();
        idle();
        assertTrue(rows(services).toString(), rows(services).get(0).startsWith("Air Mail (Small Letter) "));

        // the web calculator opens at the server's page
        shadowOf(calc).clearNextStartedActivities();
        View link = AppStart.text(calc.getWindow().getDecorView(), "Postage calculator on the web");
        // Walks up from the label to the first ancestor that has a click listener, because the
        // label view may not handle taps itself.
        while (!link.hasOnClickListeners()) {
            link = (View) link.getParent();
        }
        link.performClick();
        Intent web = shadowOf(calc).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        // The web view opens the stub server's page for the web calculator.
        assertEquals(app.server.base() + "web/en/postage_calculator/format2.html", web.getStringExtra("EXTRA_KEY_ADDRESS"));
    }

    /** Home -> "Postage Calculator" (grid page 2); the form shows once the origin is read. */
    private PostageCalculatorActivity open() throws Exception {
        if (home == null) {
            home = app.start();
        }
        Intent intent = StartTest.click(home, "Postage Calculator");
        PostageCalculatorActivity calc = Robolectric.buildActivity(PostageCalculatorActivity.class, intent).setup().get();
        // Waits up to 100 idles for the form to become visible; after that the method returns the
        // screen in whatever state it is in.
        for (int i = 0; i < 100 && calc.findViewById(R.id.sv_scrollView).getVisibility() != View.VISIBLE; i++) {
            idle();
        }
        AppStart.print(calc);
        return calc;
    }

    /** Taps the destination field; the picker opens on its recent tab. */
    private static SelectDestinationPostageCalActivity picker(PostageCalculatorActivity calc) {
        calc.findViewById(R.id.fl_countryLayout).performClick();
        // Peeks at the for-result start rather than taking it, so that pick() can still take it
        // and deliver the picker's result to it.
        Intent intent = shadowOf(calc).peekNextStartedActivityForResult().intent;
        SelectDestinationPostageCalActivity picker = Robolectric.buildActivity(SelectDestinationPostageCalActivity.class, intent).setup().get();
        // Ten idles give the picker time to load its destinations and recent list before callers
        // read them.
        for (int i = 0; i < 10; i++) {
            idle();
        }
        AppStart.print(picker);
        return picker;
    }

    /** Picks a destination by searching for its name on the first tab; the picker returns it. */
    private static void pick(PostageCalculatorActivity calc, String name) {
        SelectDestinationPostageCalActivity picker = picker(calc);
        picker.tabLayout.getTabAt(0).select();
        idle();
        // Submitting the query selects the single matching destination, and the picker then
        // finishes itself; the loop below waits up to 50 idles for that.
        picker.searchView.setQuery(name, true);
        for (int i = 0; i < 50 && !picker.isFinishing(); i++) {
            idle();
        }
        assertTrue(name, picker.isFinishing());
        // Delivers the picker's result to the calculator the way the framework would after
        // finish(). Taking the start here also clears it from the queue, so the next picker()
        // peeks at the new one.
        shadowOf(calc).receiveResult(shadowOf(calc).getNextStartedActivityForResult().intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(name, calc.getCountryText().getText().toString());
    }

    /** Types the weight, picks the unit and taps Calculate; returns the services screen once it has loaded. */
    private static PostageServiceActivity submit(PostageCalculatorActivity calc, String weight, String unit) {
        ((EditText) calc.findViewById(R.id.et_weight)).setText(weight);
        Spinner units = calc.findViewById(R.id.sp_unit);
        // Selects the entry whose text matches the unit exactly; an unknown unit leaves the
        // spinner where it was.
        for (int i = 0; i < units.getCount(); i++) {
            if (units.getItemAtPosition(i).toString().equals(unit)) {
                units.setSelection(i);
            }
        }
        idle();
        calc.findViewById(R.id.bt_calculate).performClick();
        Intent intent = shadowOf(calc).getNextStartedActivity();
        assertEquals(PostageServiceActivity.class.getName(), intent.getComponent().getClassName());
        PostageServiceActivity services = Robolectric.buildActivity(PostageServiceActivity.class, intent).setup().get();
        // The services screen loads its prices in the background and hides its progress bar when
        // it is done. The extra idle after the loop lets the list bind its rows.
        for (int i = 0; i < 100 && services.progressBar.getVisibility() == View.VISIBLE; i++) {
            idle();
        }
        idle();
        AppStart.print(services);
        return services;
    }

    private static PostageCalMyFavActivity favourites(PostageCalculatorActivity calc) {
        // Takes, and so consumes, the calculator's next for-result start, which must be the
        // favourites screen.
        Intent intent = shadowOf(calc).getNextStartedActivityForResult().intent;
        assertEquals(PostageCalMyFavActivity.class.getName(), intent.getComponent().getClassName());
        PostageCalMyFavActivity favourites = Robolectric.buildActivity(PostageCalMyFavActivity.class, intent).setup().get();
        idle();
        AppStart.print(favourites);
        return favourites;
    }

    /** The texts of each row of the service list, as shown. */
    private static List<String> rows(PostageServiceActivity services) {
        List<String> rows = new ArrayList<>();
        // One entry per adapter item, including items not on screen yet, because row() scrolls to
        // each one before reading it.
        for (int i = 0; i < services.recyclerView.getAdapter().getItemCount(); i++) {
            StringBuilder texts = new StringBuilder();
            collect(row(services, i), texts);
            // Whitespace runs are collapsed to single spaces, so a row compares as one line, such
            // as "Air Parcel 7 - 14 working days Tracking of the main events HK$ 95.0".
            rows.add(texts.toString().trim().replaceAll("\\s+", " "));
        }
        return rows;
    }

    private static View row(PostageServiceActivity services, int position) {
        RecyclerView list = services.recyclerView;
        // RecyclerView binds only the rows near the visible area, so the list is scrolled and laid
        // out before the holder is looked up.
        list.scrollToPosition(position);
        idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    private static void collect(View view, StringBuilder texts) {
        // A view that is not VISIBLE is skipped together with all its children, so hidden labels
        // never reach the compared text.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            // Buttons are TextViews too, so their labels are collected along with other texts.
            texts.append(((TextView) view).getText()).append(' ');
        }
        // Depth-first in child order, so the texts come out in layout order; the instanceof check
        // comes before the cast, so plain views end the loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    private static String shown(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String title(AlertDialog dialog) {
        // Fails the test if no dialog was shown before reading its title through the shadow.
        assertNotNull("dialog", dialog);
        return String.valueOf(shadowOf(dialog).getTitle());
    }
}
