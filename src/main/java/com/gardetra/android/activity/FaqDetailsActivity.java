/*
 * Second level of the FAQ: it shows the categories whose parent is the parent_id extra as expanded
 * groups, each with its own child categories as rows. All categories are loaded once through
 * ORMLite and filtered in memory with nested loops. Titles come from the Traditional Chinese,
 * Simplified Chinese or English column, depending on which SyncHelper locale check succeeds first.
 * The search field and child clicks are handled by shared listener classes created with mode 0.
 */
package com.gardetra.android.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.ExpandableListView;

import app.adapter.FaqExpandableAdapter;
import app.database.DatabaseHelper;
import app.listeners.BaseDrawerActivity;
import app.listeners.EditorSearchListener;
import app.listeners.FaqChildClickListener;
import app.listeners.GroupExpandCheckListener;
import app.pairs.FaqChild;
import app.pairs.Tag;
import app.util2.SyncHelper;

import com.gardetra.android.R;
import com.gardetra.android.dao.FaqCategories;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public final class FaqDetailsActivity extends BaseDrawerActivity {
    public FaqDetailsActivity activity;
    public ExpandableListView expandableList;
    public FaqExpandableAdapter adapter;
    public EditText searchField;
    /**
     * Stays 0 if the query throws, so both loops are skipped and the list is shown empty.
     */
    public int categoryCount;
    public List categories;
    public Dao categoryDao;
    /**
     * groupTitles and childLists are parallel: index n in each belongs to the same group;
     * currentChildren is the child list being built for the current group.
     */
    public ArrayList groupTitles,childLists,currentChildren;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        inflateContent( R.layout.activity_faq);
        this.activity = this;

        this.expandableList = (ExpandableListView) findViewById( R.id.expandable_list);
        this.groupTitles = null;
        this.childLists = null;
        this.currentChildren = null;
        this.adapter = null;
        this.categories = null;
        // The extra is sent as a string and parsed here; Integer.parseInt throws
        // NumberFormatException if it is missing or not numeric.
        Integer parentId = Integer.parseInt(getIntent().getStringExtra("parent_id"));
        Log.i("FaqDetails Parent: ", String.valueOf(parentId));

        EditText editText = findViewById( R.id.search_bar);
        this.searchField = editText;
        editText.setOnEditorActionListener(new EditorSearchListener(this, 0));

        Locale locale = getResources().getConfiguration().locale;

        DatabaseHelper dbHelper = (DatabaseHelper) OpenHelperManager.getHelper(this, DatabaseHelper.class);

        try {
            this.categoryDao = dbHelper.getFaqCategoriesDao();
            // Loads every category, not only those under parentId; filtering happens in the loops
            // below.
            this.categories = this.categoryDao.queryForAll();
            this.categoryCount = categories.size();
            categories.size();
        } catch (SQLException e) {
        }

        for (int i = 0; i < this.categoryCount; i++) {
            ((FaqCategories) this.categories.get(i)).getParent_ID();
        }

        this.groupTitles = new ArrayList();
        this.childLists = new ArrayList<>();

        // Each category is tested against parentId; Objects.equals compares Integer values, so
        // categories with a null parent never match a parsed id.
        for (int i2 = 0; i2 < this.categoryCount; i2++) {
            if (Objects.equals(((FaqCategories) this.categories.get(i2)).getParent_ID(), parentId)) {
                // Traditional Chinese is checked before Simplified, and English is used for every
                // other locale; the same order is used for the children.
                if (SyncHelper.isTraditionalChineseLocale(this)) {
                    this.groupTitles.add( new Tag(((FaqCategories) this.categories.get(i2)).getTitle_TC()));
                    ((FaqCategories) this.categories.get(i2)).getId();
                } else if (SyncHelper.isSimplifiedChineseLocale(this)) {
                    this.groupTitles.add(new Tag(((FaqCategories) this.categories.get(i2)).getTitle_SC()));
                    ((FaqCategories) this.categories.get(i2)).getId();
                } else {
                    this.groupTitles.add(new Tag(((FaqCategories) this.categories.get(i2)).getTitle_EN()));
                    ((FaqCategories) this.categories.get(i2)).getId();
                }

                this.currentChildren = new ArrayList();

                // Scans the whole list again for each matching group, so 30 categories mean up to
                // 30 × 30 = 900 comparisons.
                for (int i3 = 0; i3 < this.categoryCount; i3++) {
                    if (Objects.equals(((FaqCategories) this.categories.get(i3)).getParent_ID(), ((FaqCategories) this.categories.get(i2)).getId())) {
                        Log.i("FaqDetails child: ", ((FaqCategories) this.categories.get(i3)).getTitle_TC());
                        if (SyncHelper.isTraditionalChineseLocale(this)) {
                            // The child keeps the category id as a string, which is what
                            // FaqChildClickListener receives through the adapter.
                            this.currentChildren.add(new FaqChild(((FaqCategories) this.categories.get(i3)).getTitle_TC(), ((FaqCategories) this.categories.get(i3)).getId().toString()));
                        } else if (SyncHelper.isSimplifiedChineseLocale(this)) {
                            this.currentChildren.add(new FaqChild(((FaqCategories) this.categories.get(i3)).getTitle_SC(), ((FaqCategories) this.categories.get(i3)).getId().toString()));
                        } else {
                            this.currentChildren.add(new FaqChild(((FaqCategories) this.categories.get(i3)).getTitle_EN(), ((FaqCategories) this.categories.get(i3)).getId().toString()));
                        }
                    }
                }

                // Added even when empty, so childLists stays aligned with groupTitles.
                this.childLists.add(this.currentChildren);
            }
        }

        this.adapter = new FaqExpandableAdapter(this.groupTitles, this.childLists, this.activity);
        this.expandableList.setAdapter(this.adapter);

        // Every group starts expanded; GroupExpandCheckListener is attached to group clicks
        // afterwards.
        for (int i4 = 0; i4 < this.adapter.groups.size(); i4++) {
            this.expandableList.expandGroup(i4);
        }

        this.expandableList.setOnChildClickListener(new FaqChildClickListener(this, 0));
        this.expandableList.setOnGroupClickListener(new GroupExpandCheckListener(0));
    }
}
