/*
 * Entry screen for changing a collection office. Its onClick opens either the first form step or
 * the contact screen, and finishes itself in both cases. onCreate records the locale of the base
 * context's resources. onConfigurationChanged writes that locale back into the incoming
 * configuration, the JVM default and the base resources, so the locale held at creation is kept
 * through configuration changes. onResume hides the keyboard and logs the screen, and back opens
 * MainTwoActivity.
 */
package com.gardetra.android.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import app.dialog.AppHelper;
import app.listeners.BaseDrawerActivity;

import java.util.Locale;
import java.util.Objects;

public final class ChangeCollectionOfficeMainActivity extends BaseDrawerActivity {

    public Locale appLocale;

    public void onClick(View view) {
        Intent intent = new Intent();
        // One intent with the same flags serves both targets. Only the target class differs.
        intent.setFlags(67108864);
        int id = view.getId();
        // For any other id, the intent is never started and the screen stays open.
        if (id == 2131362010) {
            intent.setClass(this, ChangeCollectionOfficeFormOneActivity.class);
            startActivity(intent);
            finish();
        } else if (id == 2131362018) {
            intent.setClass(this, ChangeCollectionOfficeContactUsActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        Objects.toString(configuration.locale);
        Locale locale4 = this.appLocale;
        Objects.toString(configuration.locale);
        Objects.toString(locale4);
        // This first pass copies the stored locale into both the passed configuration and a fresh
        // copy of it, then updates the resources with the copy. It relies on onCreate having set
        // appLocale, because Locale.setDefault throws on null.
        configuration.locale = locale4;
        Locale.setDefault(locale4);
        Configuration configuration2 = new Configuration(configuration);
        configuration2.locale = locale4;
        getBaseContext().getResources().updateConfiguration(configuration2, getBaseContext().getResources().getDisplayMetrics());
        Locale locale = this.appLocale;
        // The second pass applies the same locale to the original configuration object itself,
        // then updates the resources again.
        if (locale != null) {
            configuration.locale = locale;
            Locale.setDefault(locale);
            getBaseContext().getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());
        }
        Objects.toString(configuration.locale);
        Objects.toString(this.appLocale);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        inflateContent(2131558498);
        // Captured once. Later configuration changes are forced back to this locale.
        appLocale = getBaseContext().getResources().getConfiguration().locale;
    }

    @Override
    public final void onBackPressed() {
        Intent intent = new Intent(this, MainTwoActivity.class);
        intent.setFlags(67108864);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    @Override
    public final void onResume() {
        super.onResume();
        AppHelper.hideKeyboardClearFocus(this);
        logScreen("change_collect_office");
    }
}
