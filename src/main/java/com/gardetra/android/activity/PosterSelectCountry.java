package com.gardetra.android.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.gardetra.android.CountryCode;
import com.gardetra.android.R;
import com.gardetra.android.dao.Country;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.adapter.IndexedListAdapter;
import app.database.DatabaseHelper;
import app.listeners.CountryItemClickListener;
import app.util2.SyncHelper;
import app.values.TextTriple;
import app.viewmodel.MultiTextWatcher;

/**
 * Country picker of the pre-customs form (started with the "option" extra, e.g. "objFromCountry").
 * The list is indexed by section and filtered by the search box; a tap returns, as "CountryID",
 * the index of the row's English name in countryNames (see CountryItemClickListener).
 */
public class PosterSelectCountry extends AppCompatActivity {

    private static final String TAG = "PosterSelectCountry";
    private DatabaseHelper dbHelper;
    public ListView listView;
    public EditText searchBox;
    public IndexedListAdapter listAdapter;
    /** The "option" extra: the form field the country is picked for. */
    public String label;
    /** English names of the countries, in the order the list was first built. */
    public ArrayList countryNames = new ArrayList();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poster_select_country);
        Bundle extras = getIntent().getExtras();
        label = extras != null ? extras.getString("option") : null;
        listView = findViewById(R.id.countryListView);
        searchBox = findViewById(R.id.countrySearchInput);
        // Each getHelper is matched by the releaseHelper in onDestroy.
        dbHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        loadCountries();
        // Type 2 re-filters the list on every change of the search box.
        searchBox.addTextChangedListener(new MultiTextWatcher(this, 2));
        // Any mode other than 0 is the country list mode.
        listView.setOnItemClickListener(new CountryItemClickListener(this, 1));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dbHelper != null) {
            OpenHelperManager.releaseHelper();
            dbHelper = null;
        }
    }

    /**
     * Builds the rows as CountryListActivity does (Hong Kong first, then the rest sorted for the
     * screen language), with TextTriple values: first is the section value, second the name,
     * third the section suffix.
     */
    private void loadCountries() {
        String sortBy = "NameEng";
        String sortByLang = "NameEng";
        if (SyncHelper.isTraditionalChineseLocale(this)) {
            sortBy = "TCStrokeCount";
            sortByLang = "NameTC";
        } else if (SyncHelper.isSimplifiedChineseLocale(this)) {
            sortBy = "SCStrokeCount";
            sortByLang = "NameSC";
        }
        ArrayList itemList = new ArrayList();
        countryNames.clear();
        try {
            Dao<Country, String> countryDao = dbHelper.getCountryDao();
            String nameNone = getText(R.string.text_none).toString();
            List<Country> local = countryDao.queryBuilder().orderBy(sortBy, true).orderBy(sortByLang, true)
                    .where().eq("CountryID", CountryCode.HKG.toString()).query();
            for (Country country : local) {
                HashMap itemMap = new HashMap();
                itemMap.put("__tagId", new TextTriple("0", country.getCountryID(), nameNone));
                itemMap.put("NameEng", new TextTriple("0", country.getNameEng(), nameNone));
                itemMap.put("NameTC", new TextTriple("0", country.getNameTC(), nameNone));
                itemMap.put("NameSC", new TextTriple("0", country.getNameSC(), nameNone));
                itemList.add(itemMap);
                countryNames.add(country.getNameEng());
            }
            String nameDefault = getText(R.string.text_alphabet).toString();
            List<Country> others = countryDao.queryBuilder().orderBy(sortBy, true).orderBy(sortByLang, true)
                    .where().ne("CountryID", CountryCode.HKG.toString()).query();
            for (Country country : others) {
                HashMap itemMap = new HashMap();
                itemMap.put("__tagId", new TextTriple("0", country.getCountryID(), nameDefault));
                itemMap.put("NameEng", new TextTriple(country.getNameEng().substring(0, 1) + nameDefault, country.getNameEng(), nameDefault));
                itemMap.put("NameTC", new TextTriple(String.valueOf(country.getTCStrokeCount()) + nameDefault, country.getNameTC(), nameDefault));
                itemMap.put("NameSC", new TextTriple(String.valueOf(country.getSCStrokeCount()) + nameDefault, country.getNameSC(), nameDefault));
                itemList.add(itemMap);
                countryNames.add(country.getNameEng());
            }
        } catch (SQLException ex) {
            Log.e(TAG, "loadCountries sql error:", ex);
        } catch (Exception ex) {
            Log.e(TAG, "loadCountries error:", ex);
        }
        // The row title shows the name in the screen language; the search reads all three names.
        listAdapter = new IndexedListAdapter(this, itemList, new String[]{sortByLang},
                new int[]{R.id.country_list_data_row_title_item}, new String[]{"NameEng", "NameTC", "NameSC"}, sortByLang);
        listView.setAdapter(listAdapter);
    }
}
