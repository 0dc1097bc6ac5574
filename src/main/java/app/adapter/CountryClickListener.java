/*
 * On a tap, returns the chosen country to the screen that opened the list. It takes the activity
 * held by the adapter's RecentCountryListFragment and resolves the country's name for the app
 * language. It then sets a result carrying "name" and "ctycode" extras and finishes the activity.
 */
package app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.dialog.AppHelper;
import app.location.RecentCountryListFragment;
import app.model.LocalizedName;

import org.json.JSONException;

public final class CountryClickListener implements View.OnClickListener {
    public final ServiceAdapter adapter;
    public final LocalizedName country;

    public CountryClickListener(ServiceAdapter serviceAdapter, LocalizedName localizedName) {
        this.adapter = serviceAdapter;
        this.country = localizedName;
    }

    @Override
    public void onClick(View view) {
        try {
            ServiceAdapter serviceAdapter = this.adapter;
            Activity activity = ((RecentCountryListFragment) serviceAdapter.db).activity;
            LocalizedName country = this.country;
            String str = country.code;
            // If the name is missing for the current language, the country code is returned as the name.
            String language = AppHelper.getLanguage(serviceAdapter.getContext());
            String string = country.names.has(language) ? country.names.getString(language) : str;
            Intent intent = new Intent();
            intent.putExtra("name", string);
            intent.putExtra("ctycode", str);
            // -1 is Activity.RESULT_OK; the result must be set before finish() so that the caller
            // receives it.
            activity.setResult(-1, intent);
            activity.finish();
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }
}
