package com.gardetra.android;

import static com.gardetra.android.AppStart.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.gardetra.android.activity.MailTrackActivity;
import com.gardetra.android.activity.UserCenterBindPhoneActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewRootImpl;

/** The home screen's header: search field, scan icon and user-center icon. */
@RunWith(RobolectricTestRunner.class)
public class HomeHeaderTest {
    @Rule
    public final AppStart app = new AppStart();

    @Test
    public void searchScanAndUserIconsOfTheHomeHeader() throws Exception {
        Activity home = app.start();
        // an empty search sent from the keyboard does nothing; a typed item number opens its tracking
        EditText search = home.findViewById(R.id.offline_promo2);
        // the keyboard types into the focused field of the window in front, which has the focus as on a phone
        ((ShadowViewRootImpl) Shadow.extract(search.getViewRootImpl())).callWindowFocusChanged(true);
        send(search, "");
        assertNull(shadowOf(home).getNextStartedActivity());
        send(search, "EA246813579HK");
        tracked(shadowOf(home).getNextStartedActivity(), "EA246813579HK", true, "Item delivered", "United States");

        // the scan icon asks for the camera, then starts the scanner, whose number is tracked
        home.findViewById(R.id.offline_center_close).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {0});
        ShadowActivity.IntentForResult scanner = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(ScannerActivity.class.getName(), scanner.intent.getComponent().getClassName());
        shadowOf(home).receiveResult(scanner.intent, Activity.RESULT_OK, new Intent().putExtra("KEY_EXTRA_RESULT", "RB135792468HK"));
        tracked(shadowOf(home).getNextStartedActivity(), "RB135792468HK", false, "Item left for the destination", "Hong Kong");

        // no phone is bound: the user icon opens the bind screen
        assertFalse(home.findViewById(R.id.offline_center_icon).isSelected());
        home.findViewById(R.id.offline_center_icon).performClick();
        assertEquals(UserCenterBindPhoneActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** Types into the search field (focused, as a user taps it) and sends it with the keyboard's search action. */
    private static void send(EditText search, String text) {
        search.requestFocus();
        search.setText(text);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    /** Opens the tracking screen that the home started, answers its captcha if asked, and checks the detail. */
    private static void tracked(Intent open, String itemNo, boolean captcha, String status, String place) throws Exception {
        assertEquals(MailTrackActivity.class.getName(), open.getComponent().getClassName());
        MailTrackActivity track = Robolectric.buildActivity(MailTrackActivity.class, open).setup().get();
        if (captcha) {
            MailTrackTest.solveCaptcha(track);
        }
        MailTrackTest.assertDetail(track, itemNo, status, place);
    }
}
