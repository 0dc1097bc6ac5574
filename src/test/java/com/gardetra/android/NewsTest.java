/*
 * Tests the news screens under Robolectric, reaching them either from the home grid via
 * StartTest.click or by building NNewsActivity from intents carrying catID and year extras.
 * shown() builds the screen, idles the main looper and returns it, while titles() reads the item
 * titles out of the adapters in the pager's two fragments. The year and category pickers are
 * followed by building the activity each click starts. The last test edits the stored
 * LATEST_UPDATE_NEWS parameter and cms_news rows through the ORMLite helper to show when the
 * screen fetches news again and when it falls back to stored rows.
 */
package com.gardetra.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.adapter.NewsPagerAdapter;
import app.database.DatabaseHelper;
import app.listeners.NewsDetail;

import com.gardetra.android.activity.NNewsActivity;
import com.gardetra.android.activity.NewsContentActivity;
import com.gardetra.android.activity.NewsFilterList;
import com.gardetra.android.activity.NewsYearList;
import com.gardetra.android.dao.Parameter;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** News and notices from the home grid; the home screen syncs stubs/data/cms/news.json. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    /**
     * Rule used by every test; each test calls its start() first to reach the home screen.
     */
    @Rule
    public final AppStart app = new AppStart();

    @Test
    public void theNewestYearShowsThenAnotherYearAndItsItemOpen() throws Exception {
        // With no year extra the screen opens on the newest stored year, 2026 here; the first
        // bracket is the first tab's list and the second bracket is the second tab's list.
        NNewsActivity news = shown(StartTest.click(app.start(), "News and Notices"));
        assertEquals("2026", ((android.widget.TextView) news.findViewById(R.id.newsYear)).getText().toString());
        assertEquals("[New stamp issue: Winter Birds] [Mail to Japan delayed by typhoon]", titles(news));

        news.findViewById(R.id.newsYear).performClick();
        NewsYearList years = Robolectric.buildActivity(NewsYearList.class, shadowOf(news).getNextStartedActivity()).setup().get();
        idle();
        String texts = AppStart.texts(years);
        // The picker lists "All years" first, then 2025 and 2026, indented.
        assertTrue(texts, texts.contains("All years\n   2025\n   2026"));
        // Position 0 is the "All years" entry, so position 1 is the first year listed, 2025.
        rows(years, R.id.recyclerView).findViewHolderForAdapterPosition(1).itemView.performClick();
        NNewsActivity older = shown(shadowOf(years).getNextStartedActivity());
        assertEquals("[Extended counter hours in summer] [Philatelic counter moves]", titles(older));

        // a news item written in the content server opens in the news page screen
        rows(fragmentView(older, 0), R.id.rv_newslist).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent page = shadowOf(older).getNextStartedActivity();
        assertEquals(NewsContentActivity.class.getName(), page.getComponent().getClassName());
        // The "address" extra carries the item's HTML body rather than a link.
        assertEquals("<p>Counters stay open until 8 pm from July to August.</p>", page.getStringExtra("address"));
    }

    @Test
    public void aCategoryKeepsItsItemsAndOneWithoutItemsSaysSo() throws Exception {
        Activity home = app.start();
        // all years of category 1 (stamps)
        NNewsActivity stamps = shown(new Intent(home, NNewsActivity.class).putExtra("catID", "1").putExtra("year", "0"));
        assertEquals("[New stamp issue: Winter Birds] [Philatelic counter moves]", titles(stamps));
        // a year without news lists nothing
        NNewsActivity empty = shown(new Intent(home, NNewsActivity.class).putExtra("catID", "0").putExtra("year", "2019"));
        // Both tabs are empty, so each list prints as "[]".
        assertEquals("[] []", titles(empty));
        // a category without news says so
        shown(new Intent(home, NNewsActivity.class).putExtra("catID", "9").putExtra("year", "0"));
        // Category 9 has no items, so the screen reports this with a toast instead of listing
        // anything.
        assertTrue(ShadowToast.showedToast(home.getString(R.string.category_record_not_found)));
    }

    @Test
    public void theCategoryFilterOpensTheNewsOfThePickedCategory() throws Exception {
        Activity home = app.start();
        // nothing in the tree starts the filter; given the news screen's year, it lists "all" and the server's categories
        Intent open = new Intent(home, NewsFilterList.class).putExtra("year", "2026");
        NewsFilterList filter = Robolectric.buildActivity(NewsFilterList.class, open).setup().get();
        idle();
        String texts = AppStart.texts(filter);
        assertTrue(texts, texts.contains("All categories\n   Stamps\n   Services"));
        // Position 0 is "All categories", so position 1 picks Stamps.
        rows(filter, R.id.my_recycler_view).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent picked = shadowOf(filter).getNextStartedActivity();
        assertEquals("Stamps", picked.getStringExtra("catName"));
        // For Stamps in 2026 only the first tab has an item.
        assertEquals("[New stamp issue: Winter Birds] []", titles(shown(picked)));
        // the "all" entry opens every category's news of that year
        filter = Robolectric.buildActivity(NewsFilterList.class, open).setup().get();
        idle();
        rows(filter, R.id.my_recycler_view).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("[New stamp issue: Winter Birds] [Mail to Japan delayed by typhoon]", titles(shown(shadowOf(filter).getNextStartedActivity())));
    }

    @Test
    public void theNewsScreenFetchesTheNewsAgainOnlyWhenTheServerHasANewerDate() throws Exception {
        Activity home = app.start();
        // The helper obtained here is released at the end of the test, pairing this getHelper
        // call.
        DatabaseHelper helper = OpenHelperManager.getHelper(home, DatabaseHelper.class);
        // the home screen stored the server's date (stubs/data/latest-update.tsv) with the news
        Parameter stored = helper.getParameterDao().queryForEq("Desc", "LATEST_UPDATE_NEWS").get(0);
        assertEquals("2026-12-01 08:00:00", stored.getValue());
        // The title is changed only in the database, so a re-fetch would overwrite it and no
        // re-fetch would leave it.
        helper.getCmsNewsDao().updateRaw("UPDATE cms_news SET TITLE_EN = 'Old title' WHERE ID = 101");
        shown(new Intent(home, NNewsActivity.class));
        // The stored date equals the server's date, so the screen keeps the edited row.
        assertEquals("Old title", helper.getCmsNewsDao().queryForId(101).getTitle_EN());

        // Setting the stored date a month earlier than the server's makes the server's date newer,
        // so the next screen fetches the news again.
        stored.setValue("2026-11-01 00:00:00");
        helper.getParameterDao().update(stored);
        shown(new Intent(home, NNewsActivity.class));
        assertEquals("New stamp issue: Winter Birds", helper.getCmsNewsDao().queryForId(101).getTitle_EN());
        // After that fetch the parameter holds the server's date again.
        assertEquals("2026-12-01 08:00:00", helper.getParameterDao().queryForId(stored.getParamID()).getValue());

        // without a network the stored news still show
        ConnectivityManager connectivity = home.getSystemService(ConnectivityManager.class);
        // A null active network means no fetch, so the titles below come from the stored rows.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals("[New stamp issue: Winter Birds] [Mail to Japan delayed by typhoon]", titles(shown(new Intent(home, NNewsActivity.class))));
        // with no news stored yet, the screen opens on the current year
        helper.getCmsNewsDao().deleteBuilder().delete();
        NNewsActivity none = shown(new Intent(home, NNewsActivity.class));
        // With cms_news emptied there is no newest year, so the screen falls back to the clock's
        // current year, which makes this expected value depend on when the test runs.
        assertEquals(String.valueOf(java.time.Year.now().getValue()), ((android.widget.TextView) none.findViewById(R.id.newsYear)).getText().toString());
        OpenHelperManager.releaseHelper();
    }

    /** The titles of both tabs, each in brackets. */
    static String titles(NNewsActivity news) {
        // Each tab prints as a List, e.g. one title gives "[New stamp issue: Winter Birds]" and
        // two titles give "[a, b]"; the two tabs are joined by a space.
        return titles(fragmentView(news, 0), R.id.rv_newslist) + " " + titles(fragmentView(news, 1), R.id.recyclerView);
    }

    private static View fragmentView(NNewsActivity news, int tab) {
        // The pager's adapter exposes the fragment list, indexed by tab, 0 or 1.
        NewsPagerAdapter pager = (NewsPagerAdapter) ((ViewPager) news.findViewById(R.id.vpNews)).getAdapter();
        return pager.getMFragments().get(tab).getView();
    }

    /**
     * The first tab's list has id rv_newslist and the second's recyclerView; the adapter is cast
     * to PostalNewsAdapter and each item to NewsDetail.
     */
    private static List<String> titles(View page, int list) {
        List<String> titles = new ArrayList<>();
        for (Object row : ((app.adapter.PostalNewsAdapter) rows(page, list).getAdapter()).getItems()) {
            titles.add(((NewsDetail) row).getTitle());
        }
        return titles;
    }

    /**
     * Activity and View share no type that declares findViewById, so the lookup branches on which
     * one was passed.
     */
    private static RecyclerView rows(Object screen, int list) {
        return screen instanceof Activity ? ((Activity) screen).findViewById(list) : ((View) screen).findViewById(list);
    }

    /**
     * Builds the screen through setup(), then idles so its loading work finishes before the caller
     * reads any lists.
     */
    private static NNewsActivity shown(Intent intent) throws Exception {
        NNewsActivity news = Robolectric.buildActivity(NNewsActivity.class, intent).setup().get();
        idle();
        AppStart.print(news);
        return news;
    }

    private static void idle() throws Exception {
        // Twenty rounds give 2 s of main-looper time and about 1 s of real sleep.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }
}
