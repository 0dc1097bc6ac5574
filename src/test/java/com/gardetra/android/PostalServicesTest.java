package com.gardetra.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.adapter.PostalNewsAdapter;
import app.database.DatabaseHelper;
import app.listeners.BaseDrawerActivity;
import app.listeners.StringPair;

import com.gardetra.android.activity.MainTwoActivity;
import com.gardetra.android.activity.PostalServicesActivity;
import com.gardetra.android.dao.Parameter;
import com.gardetra.android.dao.PostalService;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.gardetra.android.activity.WebviewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Postal services information from the home grid, with stubs/data/cms/postal-services.json. */
@RunWith(RobolectricTestRunner.class)
public class PostalServicesTest {
    @Rule
    public final AppStart app = new AppStart();

    @Test
    public void localAndInternationalServicesShowAndOpenTheirPages() throws Exception {
        PostalServicesActivity services = open(app.start(), "Postal Services");
        assertEquals("[With tracking, Registered Mail, Local CourierPost, Without tracking, Ordinary Mail]", titles(services, R.id.local_recycler).toString());
        assertEquals("[With tracking, Speedpost, Without tracking, Surface Mail]", titles(services, R.id.international_recycler).toString());
        // a service opens its page in the language shown
        RecyclerView local = services.findViewById(R.id.local_recycler);
        local.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent page = shadowOf(services).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("EXTRA_KEY_ADDRESS"), page.getStringExtra("EXTRA_KEY_ADDRESS").endsWith("web/services/en/registered.html"));
    }

    @Test
    public void storedServicesAreFetchedAgainOnlyWhenTheServerHasANewerDate() throws Exception {
        Activity home = app.start();
        DatabaseHelper helper = OpenHelperManager.getHelper(home, DatabaseHelper.class);
        helper.getParameterDao().create(new Parameter(1000, "2012-07-10 00:00:00", new Date(), "LATEST_UPDATE_POSTAL_SERVICE"));
        PostalServicesActivity first = open(home, "Postal Services");
        // the server's date (stubs/data/latest-update.tsv) is stored with the rows
        assertEquals("2026-12-01 08:00:00", helper.getParameterDao().queryForId(1000).getValue());
        helper.getDao(PostalService.class).updateRaw("UPDATE PostalService SET TITLE_EN = 'Old Registered Mail' WHERE ID = 1");
        assertTrue(titles(reopen(first), R.id.local_recycler).contains("Old Registered Mail"));
        // an older stored date brings the server's rows again
        helper.getParameterDao().update(new Parameter(1000, "2026-11-30 00:00:00", new Date(), "LATEST_UPDATE_POSTAL_SERVICE"));
        assertTrue(titles(reopen(first), R.id.local_recycler).contains("Registered Mail"));
        OpenHelperManager.releaseHelper();
    }

    @Test
    public void servicesShowInTheLanguageChosen() throws Exception {
        BaseDrawerActivity home = (BaseDrawerActivity) app.start();
        home.showLanguageDialog();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, 1, 1);
        // On a phone the next screens share the resources whose locale the dialog changed; this host
        // gives each new activity the system's configuration, so it takes the chosen locale here.
        RuntimeEnvironment.setQualifiers("zh-rTW");
        Activity again = Robolectric.buildActivity(MainTwoActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        app.follow(again, 20);
        PostalServicesActivity services = open(app.screens.get(app.screens.size() - 1), "郵政服務");
        assertEquals("[With tracking, 掛號郵件, 本地特快專遞, Without tracking, 平郵]", titles(services, R.id.local_recycler).toString());
    }

    /** The rows of a tab's list, as its adapter holds them. */
    static List<String> titles(Activity services, int list) {
        List<String> titles = new ArrayList<>();
        for (Object row : ((PostalNewsAdapter) ((RecyclerView) services.findViewById(list)).getAdapter()).getItems()) {
            titles.add(((StringPair) row).getFirst());
        }
        return titles;
    }

    /** Opens the grid's Postal Services item and waits for the tabs, which show once the services are stored. */
    static PostalServicesActivity open(Activity home, String title) throws Exception {
        return shown(Robolectric.buildActivity(PostalServicesActivity.class, StartTest.click(home, title)).setup().get());
    }

    /** The screen opened again with the intent that opened {@code services}, as Back and a new tap do. */
    static PostalServicesActivity reopen(PostalServicesActivity services) throws Exception {
        return shown(Robolectric.buildActivity(PostalServicesActivity.class, services.getIntent()).setup().get());
    }

    private static PostalServicesActivity shown(PostalServicesActivity services) throws Exception {
        ViewPager pager = services.findViewById(R.id.contentfragment);
        for (int i = 0; i < 100 && pager.getAdapter() == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        return services;
    }
}
