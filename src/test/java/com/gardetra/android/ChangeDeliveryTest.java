package com.gardetra.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.gardetra.android.activity.ChangeDeliveryInputCodeActivity;
import com.gardetra.android.activity.ChangeDeliveryPointsToNoteActivity;
import com.gardetra.android.activity.ChangeDeliveryStep2LocationPickerActivity;
import com.gardetra.android.activity.ChangeDeliveryStep1Activity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Change of delivery arrangement (J16) from the app's start, with the stub server (stubs/data/changedelivery.tsv). */
@RunWith(RobolectricTestRunner.class)
public class ChangeDeliveryTest {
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

        // step 1 offers the item's delivery types; "Collect at a post office" goes on to the points to note
        Activity choices = Robolectric.buildActivity(ChangeDeliveryStep1Activity.class, step1).setup().get();
        idle();
        AppStart.print(choices);
        text(choices.getWindow().getDecorView(), "Collect at a post office").performClick();
        idle();
        Intent points = shadowOf(choices).getNextStartedActivity();
        assertNotNull("points to note", points);
        assertEquals(ChangeDeliveryPointsToNoteActivity.class.getName(), points.getComponent().getClassName());
        assertTrue(points.getStringExtra("EXTRA_KEY_REQUEST_MODEL"), points.getStringExtra("EXTRA_KEY_REQUEST_MODEL").contains("\"PLK\""));
        Activity notes = Robolectric.buildActivity(ChangeDeliveryPointsToNoteActivity.class, points).setup().get();
        idle();
        AppStart.print(notes);
        text(notes.getWindow().getDecorView(), "Continue").performClick();
        idle();
        Intent location = shadowOf(notes).getNextStartedActivity();
        assertNotNull("location picker", location);
        assertEquals(ChangeDeliveryStep2LocationPickerActivity.class.getName(), location.getComponent().getClassName());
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
        Activity home = app.start();
        for (int i = 0; i < 100 && StartTest.find(home.getWindow().getDecorView(), "Change Delivery Arrangement") == null; i++) {
            idle();
        }
        Intent intent = StartTest.click(home, "Change Delivery Arrangement");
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

    private static android.view.View text(android.view.View view, String text) {
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().toString().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            android.view.View found = text(((android.view.ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String message() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("dialog", dialog);
        return String.valueOf(shadowOf(dialog).getMessage());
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
