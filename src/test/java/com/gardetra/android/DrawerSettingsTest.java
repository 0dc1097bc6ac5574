/*
 * Drives the drawer's settings dialogs on the home screen that app.start() reaches, then checks
 * what each choice leaves behind. Choosing a language stores it as parameter 30 and starts a new
 * home, whose followed screens show Chinese text. Choosing a font size changes the configuration's
 * scale and a SETTING preference. A third test checks that MenuItemAdapter resets a recycled row
 * for a different kind of menu entry. The private choose() taps a row of whichever dialog was
 * shown last.
 */
package com.gardetra.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.adapter.MenuItemAdapter;
import app.database.DatabaseHelper;
import app.listeners.BaseDrawerActivity;

import com.gardetra.android.activity.MainTwoActivity;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** The drawer's settings: language and font size, from the home screen the start reaches. */
@RunWith(RobolectricTestRunner.class)
public class DrawerSettingsTest {
    /**
     * A new AppStart is made for each test, since JUnit builds a new instance per method.
     */
    @Rule
    public final AppStart app = new AppStart();

    @Test
    public void languageSwitchRestartsHomeInTheNewLanguage() throws Exception {
        BaseDrawerActivity home = (BaseDrawerActivity) app.start();
        home.showLanguageDialog();
        // Index 1 of the language list is the one the stored value shows as zh_TW.
        choose(1);
        // Reference-counted helper, released right after the one read.
        DatabaseHelper helper = OpenHelperManager.getHelper(home, DatabaseHelper.class);
        assertEquals("zh_TW", helper.getParameterDao().queryForId(30).getValue());
        OpenHelperManager.releaseHelper();

        // Building the activity from the Intent the old home started reproduces the restart that
        // the switch asks for.
        Activity again = Robolectric.buildActivity(MainTwoActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        app.follow(again, 20);
        // Only the last screen in app.screens, after following on from the restarted home, is
        // checked for the Chinese label.
        String texts = AppStart.texts(app.screens.get(app.screens.size() - 1));
        assertTrue(texts, texts.contains("郵件追蹤"));
    }

    @Test
    public void fontSizeSettingChangesTheScale() throws Exception {
        BaseDrawerActivity home = (BaseDrawerActivity) app.start();
        home.showFontSizeDialog();
        // Index 2 is expected to give scale 1.5 and the preference value "font_big".
        choose(2);
        assertEquals(1.5f, home.getResources().getConfiguration().fontScale, 0.001f);
        assertEquals("font_big", home.getSharedPreferences("SETTING", 0).getString("fontsize", null));
    }

    @Test
    public void aReusedMenuRowShowsOnlyItsOwnEntry() throws Exception {
        BaseDrawerActivity home = (BaseDrawerActivity) app.start();
        // an icon link and a web page of the content server's menu; a scrolled list hands the
        // icon's row to the page
        ArrayList<?> entries = home.parseMenuItems(new JSONArray("[{\"id\":7,\"type\":\"icon-url\",\"imageurl\":" + R.drawable.scan_enmdpi
                + ",\"url\":{\"en\":\"https://example.org/\"},\"contentDesc\":\"Facebook\"},"
                + "{\"id\":2,\"type\":\"url\",\"seq\":2,\"title\":{\"en\":\"About\"},\"url\":{\"en\":\"https://example.org/about\"}}]"));
        MenuItemAdapter adapter = new MenuItemAdapter(home, R.layout.item_menu, entries);
        ListView list = new ListView(home);
        // The icon entry's row from getView(0) is passed back as convertView for entry 1. The page
        // entry must therefore show its own container, hide the icon and set its title.
        View row = adapter.getView(1, adapter.getView(0, null, list), list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.custom_menu_container).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.icon1).getVisibility());
        assertEquals("About", ((TextView) row.findViewById(R.id.item_title)).getText().toString());
    }

    /** Picks item {@code which} of the single-choice dialog on screen, as a tap does. */
    private static void choose(int which) {
        // Throws when no dialog was shown, or when the latest one is not an appcompat AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // No row view is passed; position and id both take the index.
        dialog.getListView().performItemClick(null, which, which);
    }
}
