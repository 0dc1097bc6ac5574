/*
 * Switches the app's resources to a chosen locale and remembers the choice. applyLocale updates
 * the resource configuration and saves locale.toString() under LOCALE_KEY in the private
 * LOCALE_FILE preferences, logging each step to standard output. The three Locale constants cover
 * traditional Chinese, simplified Chinese and US English.
 */
package app.locale;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import java.io.PrintStream;
import java.util.Locale;

public abstract class LocaleUtils {
    public static final Locale traditionalChinese = Locale.TRADITIONAL_CHINESE;
    public static final Locale us = Locale.US;
    public static final Locale simplifiedChinese = Locale.SIMPLIFIED_CHINESE;

    public static void applyLocale(final Context context, final Locale locale) {
        System.out.println(">>needUpdateLocale:" + (locale != null && !context.getResources().getConfiguration().locale.equals(locale)));
        // A null locale, or one equal to the current configuration locale, changes and saves
        // nothing; otherwise, for example, Locale.TRADITIONAL_CHINESE is stored as "zh_TW".
        if (locale != null && !context.getResources().getConfiguration().locale.equals(locale)) {
            Configuration configuration = context.getResources().getConfiguration();
            configuration.setLocale(locale);
            context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
            SharedPreferences sharedPreferences = context.getSharedPreferences("LOCALE_FILE", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            PrintStream printStream = System.out;
            printStream.println(">>saveUserLocale1:" + locale.getLanguage());
            printStream.println(">>saveUserLocale2:" + locale.getCountry());
            printStream.println(">>saveUserLocale4:" + locale.toString());
            editor.putString("LOCALE_KEY", locale.toString());
            // apply updates the in-memory preferences at once and writes to disk in the background
            // without reporting failure.
            editor.apply();
        }
    }
}
