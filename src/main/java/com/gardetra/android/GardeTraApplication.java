package com.gardetra.android;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.view.Display;

import app.locale.LocaleUtils;
import com.gardetra.android.config.ServerConfig;

import java.util.Locale;

/**
 * The application object: holds the language that the splash screen and the language dialog
 * choose, and the context that they apply it to.
 */
public class GardeTraApplication extends Application {
    public Locale locale;
    public Context appContext;
    public Configuration configuration;
    public Display display;

    @Override
    public void onCreate() {
        super.onCreate();
        initialize();
        ServerConfig.init(this);
    }

    /** Keeps the application context that changeLocale is handed. */
    public void initialize() {
        appContext = getApplicationContext();
    }

    /** Applies the locale to the given context's resources (and stores it, see LocaleUtils). */
    public void changeLocale(Context context, Locale locale) {
        this.locale = locale;
        LocaleUtils.applyLocale(context, locale);
    }
}
