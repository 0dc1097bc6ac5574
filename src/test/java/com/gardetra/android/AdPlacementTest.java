package com.gardetra.android;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import app.database.DatabaseHelper;
import com.gardetra.android.activity.MailTrackActivity;
import com.gardetra.android.activity.MainTwoActivity;
import com.gardetra.android.activity.PostageCalculatorActivity;
import com.gardetra.android.ads.AdSourceMode;
import com.gardetra.android.dao.Information;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

/** Ads per placement: with every placement on, no ad ever loads here, so each takes its no-ad path. */
@RunWith(RobolectricTestRunner.class)
public class AdPlacementTest {
    private final AppStart app = new AppStart();

    @After
    public void stopServer() {
        app.stopServer();
    }

    @Test
    public void withAdsOnEachPlacementGoesOnWithoutAnAd() throws Exception {
        // the server turns every placement (Information 146-153) to AutoSwitch
        Path data = AppStart.dataCopy();
        Path information = data.resolve("information.tsv");
        Files.writeString(information, Files.readString(information).replaceAll("(AD_MODE_\\w+)\t2\t", "$1\t0\t"));
        app.startServer(data);
        MainTwoActivity home = (MainTwoActivity) app.start();
        DatabaseHelper db = OpenHelperManager.getHelper(home, DatabaseHelper.class);
        for (int i = 0; i < 100 && home.getHotlineViewModel().modeState.getValue() != AdSourceMode.AutoSwitch; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertEquals("0", ((Information) db.getInformationDao().queryForId(146)).getValue());
        // the home banner asks for an ad, gets none and stays hidden
        assertEquals(AdSourceMode.AutoSwitch, home.getHotlineViewModel().modeState.getValue());
        assertEquals(View.GONE, home.getBinding().adView.getVisibility());

        // the splash's interstitial fails on both units and the splash goes on to the home
        home = (MainTwoActivity) app.start();

        Activity tracking = Robolectric.buildActivity(MailTrackActivity.class, StartTest.click(home, "Track Mail Items")).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, tracking.findViewById(2131361929).getVisibility());
        PostageCalculatorActivity calculator = Robolectric.buildActivity(PostageCalculatorActivity.class,
                StartTest.click(home, "Postage Calculator")).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, calculator.getAdView().getVisibility());
    }
}
