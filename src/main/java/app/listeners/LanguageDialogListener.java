/*
 * Applies the language picked in a dialog and restarts the main screen in it. The clicked row maps
 * to a stored language code and a Locale, and the locale text is saved as a database parameter.
 * The locale is then applied to the activity's base context and to the application. A cached
 * advert date is dropped when the row differs from selectedIndex, and the choice is announced for
 * accessibility. Finally MainTwoActivity is started and this activity finishes.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import app.dialog.AppHelper;
import app.database.DatabaseHelper;
import app.locale.LocaleUtils;
import app.prefs.MemoryKeyValueCache;

import com.gardetra.android.GardeTraApplication;
import com.gardetra.android.R;
import com.gardetra.android.activity.MainTwoActivity;
import com.gardetra.android.dao.Parameter;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public final class LanguageDialogListener implements DialogInterface.OnClickListener {
    public final BaseDrawerActivity activity;
    public final int selectedIndex;

    public LanguageDialogListener(BaseDrawerActivity activity, int selectedIndex) {
        this.activity = activity;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        List list = null;
        final Locale locale;
        // Rows map as 0 English (US), 1 traditional Chinese, 2 simplified Chinese; the same index
        // later picks the announced name from array_avaliable_languages.
        switch (which) {
            case 1:
                AppHelper.saveLanguage(activity.getApplicationContext(), "hk");
                locale = LocaleUtils.traditionalChinese;
                break;
            case 2:
                AppHelper.saveLanguage(activity.getApplicationContext(), "cn");
                locale = LocaleUtils.simplifiedChinese;
                break;
            case 0:
                AppHelper.saveLanguage(activity.getApplicationContext(), "en");
                locale = LocaleUtils.us;
                break;
            default:
                locale = null;
        }
        String sLocale = locale.toString();
        // Store the chosen locale as the "Lang" parameter (ParamID 30)
        DatabaseHelper helper = OpenHelperManager.getHelper(activity, DatabaseHelper.class);
        try {
            Dao dao = helper.getParameterDao();
            try {
                // A failed query leaves list null, so the code falls through to building a new
                // parameter.
                list = dao.queryBuilder().where().eq("ParamID", 30).query();
            } catch (SQLException e) {
            }
            Parameter parameter;
            // An existing row keeps its description and date and only gets the new value; a new
            // row gets all four fields set.
            if (list != null && list.size() > 0) {
                parameter = (Parameter) list.get(0);
                parameter.setValue(sLocale);
            } else {
                parameter = new Parameter();
                parameter.setParamID(30);
                parameter.setValue(sLocale);
                parameter.setLastUpdated(new Date());
                parameter.setDesc("Lang");
            }
            dao.createOrUpdate(parameter);
        } catch (SQLException e) {
        } finally {
            // Runs on every path, pairing the getHelper call with one releaseHelper.
            OpenHelperManager.releaseHelper();
        }
        LocaleUtils.applyLocale(activity.getBaseContext(), locale);
        GardeTraApplication application = (GardeTraApplication) activity.getApplication();
        Objects.toString(locale);
        application.locale = locale;
        application.changeLocale(application.appContext, locale);
        // The cached entry is removed only when the clicked row differs from selectedIndex;
        // clicking that same row keeps it.
        if (selectedIndex != which) {
            ((MemoryKeyValueCache) MultiPurposeHelper.getInstance(activity).target).
                    remove("KEY_CURRENT_VIEWED_AD_UPDATED_DATE");
        }
        try {
            String announcement = activity.getResources().getStringArray(R.array.array_avaliable_languages)[which]
                    + activity.getString(R.string.k_language_setting);
            ((AlertDialog) dialog).getListView().announceForAccessibility(announcement);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // CLEAR_TOP closes activities above an existing MainTwoActivity so it returns to the top,
        // and finish closes this one.
        Intent intent = new Intent(activity, MainTwoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
