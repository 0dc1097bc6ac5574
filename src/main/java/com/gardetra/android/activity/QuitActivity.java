/*
 * Shuts the app down from a dedicated screen: onCreate stops WSUpdaterService and
 * PromotionBannerService, loops until more than one second has passed since startTime, then
 * finishes. When the activity was started with isGotoMarket set to true, onDestroy opens this
 * package's market details page through an ACTION_VIEW intent and ignores any failure. The other
 * lifecycle overrides only call through to the superclass.
 */
package com.gardetra.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.gardetra.android.service.PromotionBannerService;
import com.gardetra.android.service.WSUpdaterService;

public final class QuitActivity extends Activity {
    public long startTime;
    public boolean gotoMarket = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        this.startTime = System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        setContentView(2131558780);
        this.gotoMarket = getIntent().getBooleanExtra("isGotoMarket", false);
        stopService(new Intent(getApplicationContext(), WSUpdaterService.class));
        stopService(new Intent(getApplicationContext(), PromotionBannerService.class));
        // startTime is taken before super.onCreate, so the one-second wait counts the setup work
        // as well; the loop runs on the main thread until the elapsed time exceeds 1000 ms.
        while (System.currentTimeMillis() - this.startTime <= 1000) {
        }
        finish();
    }

    @Override
    public final void onRestart() {
        super.onRestart();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        System.gc();
        System.currentTimeMillis();
        if (this.gotoMarket) {
            try {
                // The package name is read back from this package's own PackageInfo. Any
                // exception, including an ActivityNotFoundException when nothing handles the
                // market link, is dropped.
                final Uri intentUri = Uri.parse("market://details?id=" + getPackageManager().getPackageInfo(getPackageName(), 0).packageName);
                startActivity(new Intent("android.intent.action.VIEW", intentUri));
            } catch (Exception ignored) {
            }
        }
    }
}
