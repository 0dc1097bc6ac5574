/*
 * Builds the recent-destinations list for the postage calculator. It reads country codes stored as
 * a JSON array under "calRecentCty" in the CACHE_INFO preferences, looks each one up in the local
 * country table and shows the results through a ServiceAdapter. The list is rebuilt from storage
 * each time the view is created.
 */
package app.location;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.gardetra.android.R;
import com.gardetra.android.activity.SelectDestinationPostageCalActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import app.adapter.ServiceAdapter;
import app.model.LocalizedName;
import app.postal.PostalStore;
import app.scan.DatabaseHelper;

@SuppressLint({"ValidFragment"})
public final class RecentCountryListFragment extends Fragment
{
    public ListView recentList;
    public SelectDestinationPostageCalActivity activity;

    public RecentCountryListFragment()
    {
    }

    // The int argument is ignored; this behaves like the no-argument constructor.
    public RecentCountryListFragment(int i)
    {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The host is cast here, so the fragment must be attached to a
        // SelectDestinationPostageCalActivity or this throws ClassCastException.
        this.activity = ((SelectDestinationPostageCalActivity)getActivity());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View RecentListFragmentView = inflater.inflate(R.layout.include_destination_postage_cal_recent_list, container, false);

        this.recentList = ((ListView)RecentListFragmentView.findViewById(R.id.recent_list));
        SQLiteDatabase databaseCountry = DatabaseHelper.getDatabase(getContext());

        ArrayList<LocalizedName> recentCountries = new ArrayList();
        SharedPreferences recentCountriesStored = getContext().getSharedPreferences("CACHE_INFO",0);
        JSONArray myCountryList = new JSONArray();
        int i = 0;
        List<String> recentCountryList = new ArrayList();
        try
        {
            // With no stored value, the default is the empty array's own text, which parses to no
            // codes. Malformed JSON is printed, and the codes read before the error are kept.
            myCountryList = new JSONArray(recentCountriesStored.getString("calRecentCty", myCountryList.toString()));

            for (i = 0; i < myCountryList.length(); i++)
            {
                recentCountryList.add(myCountryList.getString(i));
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        if (recentCountryList.size() > 0)
        {
            // most recent country first
            for (i = recentCountryList.size() - 1; i >= 0; --i)
            {
                // Each code is looked up by cty_code. A code with no matching row adds null, so
                // the list always has one entry per stored code and the adapter can receive null
                // entries.
                Cursor cursor = databaseCountry.query("country", null, "cty_code=?", new String[] { recentCountryList.get(i) }, null, null, null, null);
                LocalizedName c = null;

                if (cursor.moveToFirst())
                {
                    c = PostalStore.readCountry(cursor);
                }

                cursor.close();
                recentCountries.add(c);
            }
        }

        // The same list goes both to the constructor and to items, and the adapter gets this
        // fragment as db.
        ServiceAdapter adapter = new ServiceAdapter(getContext(), R.layout.include_destination_postage_cal_list_selection, recentCountries);
        adapter.db = this;
        adapter.layoutResId = R.layout.include_destination_postage_cal_list_selection;
        getContext();
        adapter.items = recentCountries;
        this.recentList.setAdapter(adapter);


        return RecentListFragmentView;
    }
}
