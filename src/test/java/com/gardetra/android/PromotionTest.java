/*
 * Robolectric tests of the promotions screen and of how the home screen keeps promotion data
 * current. The screen lists PromotionCMS rows; the tests check that the home screen refills them
 * only when the server's date is newer than the LATEST_UPDATE_PROMOTION parameter. To check this,
 * they edit that table and parameter through the ORMLite helper, then open the home or promotions
 * screen again and read its texts. The last test runs WSPromotionService and then
 * PromotionBannerService by hand from the intents the app starts, and polls while their background
 * work finishes.
 */
package com.gardetra.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import app.database.DatabaseHelper;
import cache.BannerCache;

import com.gardetra.android.activity.MainTwoActivity;
import com.gardetra.android.activity.PromoteActivity;
import com.gardetra.android.activity.WebviewActivity;
import com.gardetra.android.dao.Parameter;
import com.gardetra.android.dao.Promotion;
import com.gardetra.android.service.PromotionBannerService;
import com.gardetra.android.service.WSPromotionService;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Promotions from the home grid; the home screen syncs stubs/data/cms/promotions.json. */
@RunWith(RobolectricTestRunner.class)
public class PromotionTest {
    /**
     * A new AppStart rule is applied around each test method.
     */
    @Rule
    public final AppStart app = new AppStart();

    @Test
    public void promotionsListAndOpenTheirLinks() throws Exception {
        PromoteActivity promote = Robolectric.buildActivity(PromoteActivity.class, StartTest.click(app.start(), "Promotions")).setup().get();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        AppStart.print(promote);
        String texts = AppStart.texts(promote);
        // The expected text puts a title and, on the next line indented by three spaces, its
        // subtitle, which also checks that the two belong to the same row.
        assertTrue(texts, texts.contains("Winter stamp sheets\n   Two parcels for one and a half"));
        RecyclerView list = promote.findViewById(R.id.promote_list);
        // The row at position 1 is expected to link to the page for promotion 2 in English.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent link = shadowOf(promote).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), link.getComponent().getClassName());
        assertTrue(link.getStringExtra("EXTRA_KEY_ADDRESS"), link.getStringExtra("EXTRA_KEY_ADDRESS").endsWith("web/promotions/en/2.html"));
    }

    @Test
    public void withNoPromotionsTheListOpensEmpty() throws Exception {
        Activity home = app.start();
        DatabaseHelper helper = OpenHelperManager.getHelper(home, DatabaseHelper.class);
        // Deleting every PromotionCMS row leaves nothing to list; promotions() then builds a fresh
        // screen that should hold zero items.
        helper.getDao(com.gardetra.android.dao.PromotionCMS.class).deleteBuilder().delete();
        OpenHelperManager.releaseHelper();
        RecyclerView list = promotions().findViewById(R.id.promote_list);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void theHomeScreenFetchesThePromotionsAgainOnlyWhenTheServerHasANewerDate() throws Exception {
        Activity home = app.start();
        DatabaseHelper helper = OpenHelperManager.getHelper(home, DatabaseHelper.class);
        // The changed title makes a refetch visible: it survives only if the home screen does not
        // fetch again.
        helper.getDao(com.gardetra.android.dao.PromotionCMS.class).updateRaw("UPDATE PromotionCMS SET TITLE_EN = 'Old offer' WHERE ID = 2");
        // Parameter 1000 is set to the same value the later assert expects from the server, so
        // this stamp counts as up to date and homeAgain should not refetch.
        helper.getParameterDao().create(new Parameter(1000, "2026-12-01 08:00:00", new Date(), "LATEST_UPDATE_PROMOTION"));
        homeAgain();
        assertTrue(AppStart.texts(promotions()), AppStart.texts(promotions()).contains("Old offer"));

        // An older stamp makes the next home visit fetch again and store the server's date back
        // into parameter 1000.
        helper.getParameterDao().update(new Parameter(1000, "2026-11-01 00:00:00", new Date(), "LATEST_UPDATE_PROMOTION"));
        homeAgain();
        assertEquals("2026-12-01 08:00:00", helper.getParameterDao().queryForId(1000).getValue());
        // the rows in the language shown (Simplified Chinese)
        RuntimeEnvironment.setQualifiers("zh-rCN");
        assertTrue(AppStart.texts(promotions()), AppStart.texts(promotions()).contains("冬季邮票小全张\n   两件邮包一个半价钱"));
        OpenHelperManager.releaseHelper();
    }

    @Test
    public void newerPromotionsStartThePromotionServiceWhichStoresThemAndCachesTheirBanners() throws Exception {
        Activity home = app.start();
        // Robolectric only records started services, so the intent the start produced is taken and
        // the service is run by hand with it.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(WSPromotionService.class.getName(), started.getComponent().getClassName());
        WSPromotionService service = Robolectric.buildService(WSPromotionService.class, started).create().startCommand(0, 1).get();
        Intent banners = null;
        // Polls for up to about ten seconds of real time until the promotion service's background
        // work starts the next service.
        for (int i = 0; i < 100 && banners == null; i++) {
            Thread.sleep(100);
            banners = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        // the splash screen's promotions (stubs/data/promotions.tsv), the big one first
        List<Promotion> promotions = service.databaseHelper.getDao(Promotion.class).queryBuilder().orderBy("Seq", true).query();
        assertEquals(2, promotions.size());
        assertEquals(1, (int) promotions.get(0).getIsBig());
        assertEquals(PromotionBannerService.class.getName(), banners.getComponent().getClassName());
        Robolectric.buildService(PromotionBannerService.class, banners).create().startCommand(0, 1);
        // BannerCache.bitmaps is a static map that fills as banners load; its keys join the
        // promotion id and the locale, so id 1 with en_US gives 1en_US.
        for (int i = 0; i < 100 && (BannerCache.bitmaps.size() < 2); i++) {
            Thread.sleep(100);
        }
        assertTrue(BannerCache.bitmaps.toString(), BannerCache.bitmaps.containsKey("1en_US") && BannerCache.bitmaps.containsKey("2en_US"));
    }

    /** The user comes back to the home screen, which checks the servers' update dates again. */
    private static void homeAgain() throws Exception {
        // A new home activity built without an intent stands in for the user returning; thirty
        // rounds give its update checks time to finish.
        Robolectric.buildActivity(MainTwoActivity.class).setup();
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    private static PromoteActivity promotions() {
        // A new activity is built on each call, so its texts reflect the database as it is at that
        // moment.
        PromoteActivity promote = Robolectric.buildActivity(PromoteActivity.class).setup().get();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        return promote;
    }
}
