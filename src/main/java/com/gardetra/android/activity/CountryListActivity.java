/*
 * Shows a searchable, indexed list of countries from the local ORMLite database and returns the
 * tapped country to the caller as an activity result. The database helper and DAOs are acquired in
 * onResume and released in onPause, where clearFields also drops every view and data reference, so
 * the layout, list, search box and rows are rebuilt on each resume. The HKG row is loaded first
 * and all other countries follow it, both sorted by English name or by stroke count and localized
 * name, depending on the locale checks. A long press adds or removes the country in the favourites
 * table through a context menu. The back key returns a canceled result with empty fields.
 */
package com.gardetra.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.gardetra.android.CountryCode;
import com.gardetra.android.R;
import app.adapter.IndexedListAdapter;
import com.gardetra.android.dao.Country;
import com.gardetra.android.dao.FavCountryList;
import app.database.DatabaseHelper;
import app.values.TextTriple;
import com.gardetra.android.util.AppLog;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CountryListActivity extends ActivityTemplate {

    private static final String TAG = "CountryListActivity";
    private DatabaseHelper dbHelper;
    private Dao<Country, String> countryDao;
    private Dao<FavCountryList, String> favCountryDao;
    private ListView countryListView;
    /**
     * Each of these holds one row map with the keys "__tagId", "NameEng", "NameTC" and "NameSC";
     * itemMap is only a scratch reference reused while rows are built.
     */
    private HashMap<String, TextTriple> selectedItem, itemMap, contextItem;
    /**
     * Backing list given to the adapter; a reload reuses it when it is non-null instead of
     * allocating a new one.
     */
    private ArrayList<HashMap<String, TextTriple>> itemList;
    private EditText searchInput;
    private IndexedListAdapter countryAdapter;
    private List<Country> countries;
    private InputMethodManager inputMethodManager = null;

    /**
     * No layout is set here; onResume inflates it every time, because onPause discards every view
     * reference.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.setScreenName(TAG);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The release here pairs with the getHelper call in onResume; a failure is logged so that
        // clearFields still runs.
        try {
            if (dbHelper != null)
                OpenHelperManager.releaseHelper();
        } catch (Exception ex) {
            AppLog.logError(TAG, "onDestory - close dbh error:", ex);
        }
        // From here until the next onResume the DAOs, list view and adapter are null, so nothing
        // may use them in between.
        clearFields();
    }

    private void clearFields() {
        countryDao = null;
        favCountryDao = null;
        countryListView = null;
        selectedItem = null;
        itemList = null;
        countryAdapter = null;
        countries = null;
        itemMap = null;
        searchInput = null;
        contextItem = null;
        inputMethodManager = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The layout is inflated again on each resume, so the init methods below look up fresh
        // views.
        setContentView(R.layout.activity_poster_select_country);
        dbHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        try {
            countryDao = dbHelper.getCountryDao();
            favCountryDao = dbHelper.getFavCountryDao();
        } catch (SQLException ex) {
            AppLog.logError(TAG, "Cannot get Dao from dbh error:", ex);
        }
        inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // initCountryList must run before the reload, which calls setAdapter on countryListView;
        // the search watcher reads countryAdapter only when the text changes, so creating the
        // adapter later is fine.
        initCountryList();
        initSearchInput();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        reloadCountryListFromLocal();
    }

    private void initSearchInput() {
        searchInput = (EditText) findViewById(R.id.countrySearchInput);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Each change passes the whole current text to the adapter's filter; if no
                    // adapter was created, the exception is caught and logged.
                    countryAdapter.getFilter().filter(searchInput.getText());
                } catch (Exception ex) {
                    AppLog.logError(TAG, "init_countryInput onTextChanged error:", ex);
                }
            }
        });

        searchInput.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                AppLog.logInfo(TAG, "onEditorAction - actionId=" + actionId);
                if (event != null) {
                    AppLog.logInfo(TAG, "onEditorAction - event.getKeyCode=" + event.getKeyCode() + " , event.getAction=" + event.getAction());
                    // Only a key-down event with a Done, Search or unspecified action hides the
                    // keyboard and consumes the event; a null event or any other action returns
                    // false so default handling runs.
                    if (event.getAction() == KeyEvent.ACTION_DOWN && (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED)) {
                        inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
                        return true;
                    }
                }
                return false;
            }
        });
    }

    private void initCountryList() {
        AppLog.logInfo(TAG, "init_countryList");
        countryListView = (ListView) findViewById(R.id.countryListView);
        countryListView.setTextFilterEnabled(true);
        countryListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        countryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AppLog.logInfo(TAG, "onItemClick");
                // The item comes from the adapter at the clicked position, so it is the row as
                // shown after any filtering.
                selectedItem = (HashMap<String, TextTriple>) countryListView.getItemAtPosition(position);
                Intent intent = new Intent();
                // Each extra is the TextTriple's second value, which the reload fills with the
                // country ID or the name in that language.
                intent.putExtra("CountryID", selectedItem.get("__tagId").second);
                intent.putExtra("NameEng", selectedItem.get("NameEng").second);
                intent.putExtra("NameTC", selectedItem.get("NameTC").second);
                intent.putExtra("NameSC", selectedItem.get("NameSC").second);

                // When this activity is embedded in a parent, the result is set on the parent
                // instead; onBackPressed follows the same rule.
                if (getParent() == null) {
                    setResult(Activity.RESULT_OK, intent);
                } else {
                    getParent().setResult(Activity.RESULT_OK, intent);
                }
                finish();
            }
        });

        countryListView.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
            @Override
            public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                contextItem = (HashMap<String, TextTriple>) countryListView.getItemAtPosition(((AdapterView.AdapterContextMenuInfo) menuInfo).position);
                try {
                    // The favourites table is looked up by country ID, and the result decides
                    // which one item is offered: id 1 removes and id 0 adds, matching the switch
                    // in onContextItemSelected.
                    FavCountryList favCountryList = favCountryDao.queryForId(contextItem.get("__tagId").second);
                    if (favCountryList != null) {
                        menu.add(0, 1, Menu.NONE, getString(R.string.menu_delete_fav_countries));
                    } else {
                        menu.add(0, 0, Menu.NONE, getString(R.string.menu_add_fav_countries));
                    }
                } catch (Exception ex) {
                    AppLog.logError(TAG, "onCreateContextMenu error:", ex);
                }
            }
        });
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AppLog.logInfo(TAG, "onContextItemSelected");
        // The row is read again from this item's menu info rather than from the value stored when
        // the menu was created.
        contextItem = (HashMap<String, TextTriple>) countryListView.getItemAtPosition(((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position);
        // Item ids other than 0 and 1 change nothing here and go straight to the superclass.
        switch (item.getItemId()) {
            case 0:
                this.addFavCountryRecord(contextItem.get("__tagId").second);
                break;
            case 1:
                this.deleteFavCountryRecord(contextItem.get("__tagId").second);
                break;
        }
        return super.onContextItemSelected(item);
    }

    private void reloadCountryListFromLocal() {
        AppLog.logInfo(TAG, "reloadCountryListFromLocal [start]");
        try {
            // Defaults sort by NameEng twice; Traditional Chinese sorts by TCStrokeCount, then
            // NameTC, and Simplified Chinese by SCStrokeCount, then NameSC.
            String sortByEng = "NameEng";
            String sortByLang = "NameEng";
            if (AppLog.isTraditionalChinese(this)) {
                sortByEng = "TCStrokeCount";
                sortByLang = "NameTC";
            } else if (AppLog.isSimplifiedChinese(this)) {
                sortByEng = "SCStrokeCount";
                sortByLang = "NameSC";
            }

            //Local Country
            countries = countryDao.queryBuilder().orderBy(sortByEng, true).orderBy(sortByLang, true).where().eq("CountryID", CountryCode.HKG.toString()).query();
            itemList = (itemList != null) ? itemList : new ArrayList<HashMap<String, TextTriple>>();
            // Clearing the reused list keeps rows from doubling across reloads.
            itemList.clear();
            for (Country country : countries) { 
                itemMap = new HashMap<String, TextTriple>();
                String nameNone = getText(R.string.text_none).toString();
                // Every HKG row gets "0" as its first TextTriple value in all three languages,
                // unlike the computed values below.
                itemMap.put("__tagId", new TextTriple("0", country.getCountryID(), null));
                itemMap.put("NameEng", new TextTriple("0", country.getNameEng(), nameNone));
                itemMap.put("NameTC", new TextTriple("0", country.getNameTC(), nameNone));
                itemMap.put("NameSC", new TextTriple("0", country.getNameSC(), nameNone));

                itemList.add(itemMap);
            }
            
            
            // The second query fetches every country except HKG, with the same two sort columns,
            // and appends it after the HKG row.
            countries = countryDao.queryBuilder().orderBy(sortByEng, true).orderBy(sortByLang, true).where().ne("CountryID", CountryCode.HKG.toString()).query();
            String nameDefault = getText(R.string.text_alphabet).toString();
            for (Country country : countries) {
                itemMap = new HashMap<String, TextTriple>();
                itemMap.put("__tagId", new TextTriple("0", country.getCountryID(), null));
                // Each first value is the index key plus the text_alphabet string: the English
                // name "France" gives "F" followed by it, and a TC stroke count of 8 gives "8"
                // followed by it. An empty English name makes substring throw, which ends the
                // whole reload in the catch below.
                itemMap.put("NameEng", new TextTriple(country.getNameEng().substring(0, 1) + nameDefault, country.getNameEng(), nameDefault));
                itemMap.put("NameTC", new TextTriple(String.valueOf(country.getTCStrokeCount()) + nameDefault, country.getNameTC(), nameDefault));
                itemMap.put("NameSC", new TextTriple(String.valueOf(country.getSCStrokeCount()) + nameDefault, country.getNameSC(), nameDefault));
                itemList.add(itemMap);
            }

            // An adapter is built only when at least one row exists. It shows just the sortByLang
            // column in the row title, for example NameTC under Traditional Chinese.
            if (!itemList.isEmpty()) {
                String from[] = new String[]{sortByLang};
                int to[] = new int[]{R.id.country_list_data_row_title_item};
                countryAdapter = new IndexedListAdapter(this, itemList, from, to, new String[]{"NameEng", "NameTC", "NameSC"}, sortByLang);
                countryListView.setAdapter(countryAdapter);
            }
            countryAdapter.notifyDataSetChanged();
        } catch (SQLException ex) {
            AppLog.logError(TAG, "reloadCountryListFromLocal sql error:", ex);
        } catch (Exception ex) {
            AppLog.logError(TAG, "reloadCountryListFromLocal error:", ex);
        }
        AppLog.logInfo(TAG, "reloadCountryListFromLocal [end]");
    }

    private void deleteFavCountryRecord(String countryID) {
        AppLog.logInfo(TAG, "deleteFavCountryListRecord > " + countryID);
        try {
            // The delete removes every favourite row with this CountryID; when none exists,
            // nothing is deleted and no error is raised.
            DeleteBuilder<FavCountryList, String> deleteBuilder = favCountryDao.deleteBuilder();
            Where<FavCountryList, String> deleteWhere = deleteBuilder.where();
            deleteWhere.eq("CountryID", countryID);
            favCountryDao.delete(deleteBuilder.prepare());
        } catch (SQLException ex) {
            AppLog.logError(TAG, "deleteFavCountryListRecord sql error:", ex);
        } catch (Exception ex) {
            AppLog.logError(TAG, "deleteFavCountryListRecord error:", ex);
        }
    }

    private void addFavCountryRecord(String countryID) {
        // Deleting first means a create here follows the removal of any earlier row for this
        // country. If the delete fails, it is logged and the create is still tried.
        deleteFavCountryRecord(countryID);
        AppLog.logInfo(TAG, "addFavCountryListRecord > " + countryID);
        try {
            FavCountryList favCountryList = new FavCountryList();
            favCountryList.setCountryID(countryID);
            favCountryDao.create(favCountryList);
        } catch (SQLException ex) {
            AppLog.logError(TAG, "addFavCountryListRecord sql error:", ex);
        } catch (Exception ex) {
            AppLog.logError(TAG, "addFavCountryListRecord error:", ex);
        }
    }

    @Override
    public void onBackPressed() {
        AppLog.logInfo(TAG, "onBackPressed");
        Intent intent = new Intent();
        // The canceled result carries only an empty CountryID and NameEng; NameTC and NameSC are
        // absent, so getStringExtra returns null for them.
        intent.putExtra("CountryID", "");
        intent.putExtra("NameEng", "");

        if (getParent() == null) {
            setResult(Activity.RESULT_CANCELED, intent);
        } else {
            getParent().setResult(Activity.RESULT_CANCELED, intent);
        }
        finish();
    }
}
