/*
 * Drives the e-authority card flow under Robolectric: a user-center login for a phone number, then
 * a new home activity whose view tree is searched for the clickable owner of the "E-Authority
 * Card" text. The intent that click records builds the card list, and the second card's row click
 * records the intent for the QR code screen. Each activity is built by hand from the intent taken
 * off the previous activity's shadow, so every step depends on the click before it.
 */
package com.gardetra.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.gardetra.android.activity.EAuthorityCardActivity;
import com.gardetra.android.activity.EAuthorityCardQRCode;
import com.gardetra.android.activity.MainTwoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The e-authority cards of a bound phone, from the drawer menu's login-only page, with the stub server (authcards.tsv). */
@RunWith(RobolectricTestRunner.class)
public class EAuthorityCardTest {
    @Rule
    public final AppStart app = new AppStart();

    @Test
    public void theCardsOfTheBoundPhoneAreListedAndOneShowsItsQrCode() throws Exception {
        // This login must come first; the comment below relies on it to make the login-only entry
        // appear in the drawer menu.
        UserCenterTest.openUserCenter(app, "91234567");
        // back on the home screen, the drawer menu now keeps the login-only page
        Activity home = Robolectric.buildActivity(MainTwoActivity.class, new Intent()).setup().get();
        UserCenterTest.idle(30);
        // The whole decor view is searched because the drawer is closed; clickable ignores
        // visibility and needs an exact text match.
        View entry = clickable(home.getWindow().getDecorView(), "E-Authority Card");
        assertNotNull("drawer entry", entry);
        entry.performClick();
        UserCenterTest.idle(5);
        // The click only records an intent on the shadow, so the next activity has to be built
        // from it by hand.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(EAuthorityCardActivity.class.getName(), intent.getComponent().getClassName());
        EAuthorityCardActivity cards = Robolectric.buildActivity(EAuthorityCardActivity.class, intent).setup().get();
        UserCenterTest.idle(20);
        ListView list = cards.binding.listView;
        assertEquals(2, list.getAdapter().getCount());
        // Position 1 is the second of the two cards; a null convertView makes the adapter inflate
        // a new row outside the list.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("PB0098765", ((TextView) row.findViewById(R.id.title)).getText().toString());
        row.performClick();
        Intent qr = shadowOf(cards).getNextStartedActivity();
        EAuthorityCardQRCode code = Robolectric.buildActivity(EAuthorityCardQRCode.class, qr).setup().get();
        UserCenterTest.idle(2);
        String texts = AppStart.texts(code);
        assertTrue(texts, texts.contains("SP0012345") || texts.contains("PB0098765"));
        // The cast chain needs the image view to hold a BitmapDrawable, otherwise the test fails
        // with a ClassCastException rather than an assertion.
        assertNotNull(((BitmapDrawable) ((ImageView) code.findViewById(R.id.qrCodeImageView)).getDrawable()).getBitmap());
    }

    /** The view that handles clicks for the text {@code label}, shown or not (the drawer is closed). */
    static View clickable(View view, String label) {
        // String.valueOf turns a null text into "null", so a view with no text never matches a
        // real label.
        if (view instanceof TextView && label.equals(String.valueOf(((TextView) view).getText()))) {
            // The climb starts at the matching view itself and stops when a parent is not a View,
            // so it can return the text view or any ancestor.
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                // If no ancestor has a listener, the TextView branch falls through and the
                // caller's loop goes on with the remaining siblings.
                if (v.hasOnClickListeners()) return v;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        // Null means no view with that exact text and a clickable ancestor exists anywhere under
        // this view.
        return null;
    }
}
