package com.gardetra.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.gardetra.android.AppStart.idle;
import static com.gardetra.android.AppStart.message;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.gardetra.android.activity.ChangeDeliveryInputCodeActivity;
import com.gardetra.android.activity.ChangeDeliveryPointsToNoteActivity;
import com.gardetra.android.activity.ChangeDeliveryDoneActivity;
import com.gardetra.android.activity.ChangeDeliveryStep2DatePickerActivity;
import com.gardetra.android.activity.ChangeDeliveryStep2LocationPickerActivity;
import com.gardetra.android.activity.ChangeDeliveryStep3PreSubmitActivity;
import app.scan.DatabaseHelper;
import app.databinding.ButtonPanelBinding;
import app.databinding.PostOfficeLocationBinding;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.gardetra.android.activity.ChangeDeliveryStep1Activity;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/** Change of delivery arrangement from the app's start, with the stub server (stubs/data/changedelivery.tsv). */
@RunWith(RobolectricTestRunner.class)
public class ChangeDeliveryTest {
    @Rule
    public final AppStart app = new AppStart();

    @Test
    public void theItemNumberAndPasscodeFromTheSmsOpenTheItemsChoices() throws Exception {
        ChangeDeliveryInputCodeActivity input = open();
        Intent step1 = search(input, "rr111222333hk ", " 482913");
        assertNotNull("step 1", step1);
        assertEquals(ChangeDeliveryStep1Activity.class.getName(), step1.getComponent().getClassName());
        assertEquals("SI3117", step1.getStringExtra("EXTRA_KEY_META_CODE"));
        JSONObject item = new JSONObject(step1.getStringExtra("EXTRA_KEY_J_ITEM_DATA")).getJSONObject("item");
        assertEquals("RR111222333HK", item.getString("itemNo"));
        assertEquals("DTD", item.getJSONObject("expDlvType").getString("dlv_code"));
        assertEquals(3, item.getJSONArray("allowDlvType").length());
        assertEquals(3, item.getJSONArray("availDlvDateList").length());
        JSONObject request = new JSONObject(step1.getStringExtra("EXTRA_KEY_REQUEST_MODEL"));
        assertTrue(request.toString(), request.toString().contains("482913"));

        // step 1 offers the item's delivery types: delivery to the door again, on another date
        Activity choices = next(step1);
        button(choices, "Delivery to your door").performClick();
        idle();
        Activity notes = next(shadowOf(choices).getNextStartedActivity());
        assertEquals(ChangeDeliveryPointsToNoteActivity.class, notes.getClass());
        button(notes, "Continue").performClick();
        idle();
        ChangeDeliveryStep2DatePickerActivity picker = (ChangeDeliveryStep2DatePickerActivity) next(shadowOf(notes).getNextStartedActivity());
        // the date label opens the picker of the offered dates; the day after tomorrow is picked
        // no date chosen yet: the next step is not offered
        assertEquals(false, picker.binding.actionButton.isEnabled());
        ((ButtonPanelBinding) picker.binding).getLayout().performClick();
        idle();
        DatePickerDialog dates = (DatePickerDialog) picker.getSupportFragmentManager().findFragmentByTag("DatePickerDialog");
        LocalDate day = LocalDate.now().plusDays(2);
        dates.onDayOfMonthSelected(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        dates.notifyOnDateListener();
        dates.dismiss();
        idle();
        picker.binding.actionButton.performClick();
        idle();
        Activity summary = next(shadowOf(picker).getNextStartedActivity());
        assertEquals(ChangeDeliveryStep3PreSubmitActivity.class, summary.getClass());
        button(summary, "Submit").performClick();
        Intent done = null;
        for (int i = 0; i < 100 && done == null; i++) {
            idle();
            done = shadowOf(summary).getNextStartedActivity();
        }
        assertEquals(ChangeDeliveryDoneActivity.class, next(done).getClass());

        // the item looked up again has the new date as its expected delivery
        item = new JSONObject(search(open(), "RR111222333HK", "482913").getStringExtra("EXTRA_KEY_J_ITEM_DATA")).getJSONObject("item");
        assertEquals(day.format(DateTimeFormatter.BASIC_ISO_DATE), item.getString("expDlvDate"));
        // and the change is kept in the change history
        assertEquals(1, com.j256.ormlite.android.apptools.OpenHelperManager.getHelper(input, app.database.DatabaseHelper.class)
                .getChangeDeliveryHistoryDao().queryForEq("ItemNo", "RR111222333HK").size());
    }

    private static Activity next(Intent intent) {
        assertNotNull("next screen", intent);
        Activity screen = Robolectric.buildActivity(classOf(intent), intent).setup().get();
        idle();
        AppStart.print(screen);
        return screen;
    }

    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The shown button with this text. */
    private static android.view.View button(Activity screen, String text) {
        return AppStart.find(screen.getWindow().getDecorView(), shown -> shown instanceof android.widget.Button && ((android.widget.Button) shown).getText().toString().equals(text));
    }

    @Test
    public void anotherItemIsToBeCollectedAtThePostOfficePickedFromTheList() throws Exception {
        ChangeDeliveryInputCodeActivity input = open();
        // the post offices of the local location database (a phone has them from the shipped database or the finder's sync)
        DatabaseHelper.getDatabase(input).execSQL("insert or replace into locations(office_code, office_name_e, latitude, longitude, district_id) values (?, ?, ?, ?, ?), (?, ?, ?, ?, ?)",
                new Object[]{"GPO", "General Post Office", 22.2849, 114.1589, 1, "TST", "Tsim Sha Tsui Post Office", 22.2950, 114.1720, 9});
        // and the points suspended for collection (Information 176, which nothing fetches: the shipped database holds it)
        com.j256.ormlite.android.apptools.OpenHelperManager.getHelper(input, app.database.DatabaseHelper.class).getWritableDatabase()
                .execSQL("insert or replace into Information(InfoID, Value) values (176, ?)", new Object[]{"{\"SUSPEND_BO\":[{\"ID\":\"TST\","
                        + "\"EFF_DATE\":\"2026-01-01 00:00:00\",\"MessageEng\":\"Closed for renovation: no collection here.\",\"DISPLAY\":\"Y\"}],\"SUSPEND_IPL\":[]}"});
        ChangeDeliveryStep2LocationPickerActivity offices = pickOffice(search(input, "CP555666777HK", "730146"), "General Post Office");
        assertEquals("GPO", offices.getPickerViewModel().getSearchText().getValue());
        Activity summary = next(shadowOf(offices).getNextStartedActivity());
        assertEquals(ChangeDeliveryStep3PreSubmitActivity.class, summary.getClass());
        // the notes of a collection at a post office (Information 162, in the app's language)
        for (int i = 0; i < 20 && AppStart.text(summary.getWindow().getDecorView(), "Collect the item at the post office chosen") == null; i++) {
            idle();
        }
        assertNotNull(AppStart.text(summary.getWindow().getDecorView(), "Collect the item at the post office chosen"));
        button(summary, "Submit").performClick();
        Intent done = null;
        for (int i = 0; i < 100 && done == null; i++) {
            idle();
            done = shadowOf(summary).getNextStartedActivity();
        }
        assertEquals(ChangeDeliveryDoneActivity.class, next(done).getClass());
        // the item looked up again is to be collected at the General Post Office
        JSONObject item = new JSONObject(search(open(), "CP555666777HK", "730146").getStringExtra("EXTRA_KEY_J_ITEM_DATA")).getJSONObject("item");
        assertEquals("CTR", item.getJSONObject("expDlvType").getString("dlv_code"));
        assertEquals("GPO", item.getJSONObject("expDlvLoc").getString("dlv_loc_code"));
        // the same office again changes nothing: the app says so and stays on the picker
        offices = pickOffice(search(open(), "CP555666777HK", "730146"), "General Post Office");
        assertEquals(null, shadowOf(offices).getNextStartedActivity());
        assertEquals("The new arrangement is the same as the current one.", message());
        // an office's detail link opens its details
        android.view.View row = (android.view.View) AppStart.text(offices.getWindow().getDecorView(), "General Post Office").getParent().getParent();
        ((app.databinding.InformationItem) androidx.databinding.DataBindingUtil.getBinding(row)).detailLink.performClick();
        Intent details = shadowOf(offices).getNextStartedActivity();
        assertEquals(com.gardetra.android.activity.LocationTwoDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("postoffice", details.getStringExtra("EXTRA_KEY_TYPE"));
        String shown = AppStart.texts(next(details));
        assertTrue(shown, shown.contains("General Post Office"));
        // a suspended office (Information 176) shows its notice and can't be chosen
        offices.getBinding().mainList.scrollToPosition(offices.getAdapter().getItemCount() - 1);
        idle();
        assertNotNull(AppStart.text(offices.getWindow().getDecorView(), "Closed for renovation"));
        ((android.view.View) AppStart.text(offices.getWindow().getDecorView(), "Tsim Sha Tsui Post Office").getParent()).performClick();
        idle();
        assertEquals("GPO", offices.getPickerViewModel().getSearchText().getValue());
        filterByDistrict(offices);
    }

    /**
     * The picker's district filter, opened from the line under "Post office": the districts of a region unfold under its
     * title; the districts applied narrow the list to their points (by each office's district) and the line names them.
     */
    private static void filterByDistrict(ChangeDeliveryStep2LocationPickerActivity offices) {
        PostOfficeLocationBinding screen = (PostOfficeLocationBinding) offices.getBinding();
        int all = offices.getAdapter().getItemCount();
        assertEquals("Choose a district", screen.contentSubtitle.getText().toString());
        android.view.View filter = openFilter(offices);
        for (String region : new String[]{"Hong Kong Island", "Kowloon", "New Territories", "Outlying Islands"}) {
            assertNotNull(region, AppStart.text(filter, region));
        }
        // a tap on a region's title unfolds its districts (PostalStore's district table, SplashActivity's seed)
        ((android.view.View) AppStart.text(filter, "Hong Kong Island").getParent().getParent()).performClick();
        for (int i = 0; i < 200 && AppStart.text(filter, "Wan Chai") == null; i++) {
            idle();
        }
        assertNotNull(AppStart.text(filter, "Central and Western"));
        // Wan Chai chosen and applied: only its office (stubs/data/locations.tsv) is listed, and the line names the district
        ((android.view.View) AppStart.text(filter, "Wan Chai").getParent()).performClick();
        AppStart.text(filter, "Show results").performClick();
        for (int i = 0; i < 20; i++) {
            idle();
        }
        AppStart.print(offices);
        assertEquals(false, filter.isShown());
        assertEquals(1, offices.getAdapter().getItemCount());
        assertNotNull(AppStart.text(screen.mainList, "Hillview Post Office"));
        assertEquals("Filtered by: Wan Chai", screen.contentSubtitle.getText().toString());
        // Central and Western ticked as well, then the filter closed: the list stays as it was
        openFilter(offices);
        ((android.view.View) AppStart.text(filter, "Central and Western").getParent()).performClick();
        AppStart.find(filter, shown -> "Close".contentEquals(String.valueOf(shown.getContentDescription()))).performClick();
        for (int i = 0; i < 20; i++) {
            idle();
        }
        assertEquals(false, filter.isShown());
        assertEquals(1, offices.getAdapter().getItemCount());
        assertEquals("Filtered by: Wan Chai", screen.contentSubtitle.getText().toString());
        // every check cleared and applied: every point is listed again
        openFilter(offices);
        AppStart.text(filter, "Clear all").performClick();
        AppStart.text(filter, "Show results").performClick();
        for (int i = 0; i < 20; i++) {
            idle();
        }
        assertEquals(all, offices.getAdapter().getItemCount());
        assertEquals("Choose a district", screen.contentSubtitle.getText().toString());
    }

    /** Taps the line under "Post office"; returns the district filter's view that it shows. */
    private static android.view.View openFilter(ChangeDeliveryStep2LocationPickerActivity offices) {
        ((android.view.View) ((PostOfficeLocationBinding) offices.getBinding()).contentSubtitle.getParent()).performClick();
        idle();
        AppStart.print(offices);
        android.view.View filter = offices.getSupportFragmentManager().findFragmentById(R.id.change_delivery_fragment_container).getView();
        assertEquals(true, filter.isShown());
        return filter;
    }

    /** Step 1 -> "Collect at a post office" -> points to note -> the picker: taps the office's row, then Confirm. */
    private static ChangeDeliveryStep2LocationPickerActivity pickOffice(Intent step1, String office) {
        Activity choices = next(step1);
        button(choices, "Collect at a post office").performClick();
        idle();
        Activity notes = next(shadowOf(choices).getNextStartedActivity());
        button(notes, "Continue").performClick();
        idle();
        ChangeDeliveryStep2LocationPickerActivity picker = (ChangeDeliveryStep2LocationPickerActivity) next(shadowOf(notes).getNextStartedActivity());
        for (int i = 0; i < 30; i++) {
            idle();
        }
        // the picker lists the post offices of the local database (the two above and the finder's synced ones) as its
        // collection points, by name; none chosen yet, nothing to confirm
        assertEquals(android.database.DatabaseUtils.longForQuery(DatabaseHelper.getDatabase(picker), "select count(*) from locations", null),
                picker.getAdapter().getItemCount());
        PostOfficeLocationBinding screen = (PostOfficeLocationBinding) picker.getBinding();
        assertEquals(false, screen.submitButton.isEnabled());
        ((android.view.View) AppStart.text(picker.getWindow().getDecorView(), office).getParent()).performClick();
        idle();
        AppStart.print(picker);
        screen.submitButton.performClick();
        idle();
        return picker;
    }

    @Test
    public void aWrongPasscodeAndAnItemNotEligibleShowTheServicesMessage() throws Exception {
        ChangeDeliveryInputCodeActivity input = open();
        assertEquals(null, search(input, "RR111222333HK", "000000"));
        assertEquals("The item number or the passcode is not correct.", message());
        ShadowAlertDialog.reset();
        assertEquals(null, search(input, "EE444555666HK", "105577"));
        assertEquals("This item cannot have its delivery arrangement changed.", message());
    }

    /** Home -> "Change Delivery Arrangement" (grid page 22). */
    private ChangeDeliveryInputCodeActivity open() throws Exception {
        Intent intent = StartTest.click(app.start(), "Change Delivery Arrangement");
        ChangeDeliveryInputCodeActivity input = Robolectric.buildActivity(ChangeDeliveryInputCodeActivity.class, intent).setup().get();
        idle();
        AppStart.print(input);
        return input;
    }

    /** Types the codes and presses the search button; returns the screen started, or null when a message shows. */
    private static Intent search(ChangeDeliveryInputCodeActivity input, String itemNo, String passcode) {
        input.getBinding().editTextCode.setText(itemNo);
        input.getBinding().editTextTextPersonName.setText(passcode);
        input.getBinding().btnCurrentlocation.performClick();
        Intent next = null;
        for (int i = 0; i < 100 && next == null && !(ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing()); i++) {
            idle();
            next = shadowOf(input).getNextStartedActivity();
        }
        return next;
    }
}
