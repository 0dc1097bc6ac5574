/*
 * Top level of the FAQ: loads every category ordered by the SEQ column and lists only those with
 * no parent in a RecyclerView. Each row is a FaqItem holding the localized title and the category
 * id as a string. Search uses the shared EditorSearchListener in mode 1, and onResume logs the
 * screen as faq.
 */
package com.gardetra.android.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.FaqMainListAdapter;
import app.database.DatabaseHelper;
import app.listeners.BaseDrawerActivity;
import app.listeners.EditorSearchListener;
import app.pairs.FaqItem;
import app.util2.SyncHelper;

import com.gardetra.android.R;
import com.gardetra.android.dao.FaqCategories;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class FaqMainActivity extends BaseDrawerActivity {

    /**
     * Stays 0 if the query throws, so the list is shown empty.
     */
    public int categoryCount;
    public EditText searchField;
    public RecyclerView recyclerView;
    public FaqMainListAdapter adapter;

    public List categories;
    public ArrayList items;

    public Dao categoryDao;


    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        inflateContent( R.layout.activity_faq_main);
        this.recyclerView = null;
        this.adapter = null;
        this.items = new ArrayList();
        this.categories = null;
        EditText editText = findViewById( R.id.search_bar);
        this.searchField = editText;
        editText.setOnEditorActionListener(new EditorSearchListener(this, 1));

        Locale locale = getResources().getConfiguration().locale;


        DatabaseHelper dbHelper = (DatabaseHelper) OpenHelperManager.getHelper(this, DatabaseHelper.class);

        try {
            this.categoryDao = dbHelper.getFaqCategoriesDao();
            // Sorts ascending by SEQ in the query, so the filter loop below keeps that order for
            // the shown items.
            this.categories = this.categoryDao.queryBuilder().orderBy("SEQ", true).query();
            this.categoryCount = this.categories.size();
            this.categories.size();
        } catch (SQLException e) {
        }

        for (int i = 0; i < this.categoryCount; i++) {
            ((FaqCategories) this.categories.get(i)).getParent_ID();
        }


        this.recyclerView = (RecyclerView) findViewById( R.id.faqRecyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        // Fixed size lets RecyclerView skip re-measuring itself when the item contents change.
        this.recyclerView.setHasFixedSize(true);
        // Replaces the list created at the start of onCreate; only this instance is given to the
        // adapter.
        this.items = new ArrayList();

        Log.i("initDatas: ", getResources().getConfiguration().locale.toString());


        // Despite its name, size is the loop index over all categories.
        for (int size = 0; size < this.categoryCount; size++) {
            // Only categories with a null parent id are shown here; their children are listed by
            // FaqDetailsActivity.
            if (((FaqCategories) this.categories.get(size)).getParent_ID() == null) {
                // Traditional Chinese is checked first, then Simplified, with English for every
                // other locale.
                if (SyncHelper.isTraditionalChineseLocale(this)) {
                    this.items.add(new FaqItem(((FaqCategories) this.categories.get(size)).getTitle_TC(), ((FaqCategories) this.categories.get(size)).getId().toString()));
                    ((FaqCategories) this.categories.get(size)).getId();
                } else if (SyncHelper.isSimplifiedChineseLocale(this)) {
                    this.items.add( new FaqItem(((FaqCategories) this.categories.get(size)).getTitle_SC(), ((FaqCategories) this.categories.get(size)).getId().toString()));
                    ((FaqCategories) this.categories.get(size)).getId();
                } else {
                    this.items.add(new FaqItem(((FaqCategories) this.categories.get(size)).getTitle_EN(), ((FaqCategories) this.categories.get(size)).getId().toString()));
                    ((FaqCategories) this.categories.get(size)).getId();
                }
            }
        }


        this.adapter = new FaqMainListAdapter( this.items, this);
        // This activity is set on both adapter listener fields, as well as being passed to the
        // constructor.
        this.adapter.activityListener = this;
        this.adapter.faqMainActivityListener = this;
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.notifyDataSetChanged();
    }


    @Override
    public final void onResume() {
        super.onResume();
        logScreen( "faq");
    }
}
