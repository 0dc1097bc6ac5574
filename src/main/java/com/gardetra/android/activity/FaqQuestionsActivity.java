/*
 * Third level of the FAQ: for the category in the parent_id extra, it loads that category's FAQ
 * groups by SEQ, then each group's questions by SEQ, and shows them as an expanded two-level list.
 * Each group title becomes a Tag, and each question becomes a FaqChild pairing the localized
 * question text with its localized URL. The DAOs are created on first use and cached in the shared
 * database helper's fields. Search and child clicks use the shared listener classes in mode 2 and
 * mode 1.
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
import com.gardetra.android.dao.FaqGroups;
import com.gardetra.android.dao.Faqs;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public final class FaqQuestionsActivity extends BaseDrawerActivity {

    public ExpandableListView expandableList;
    public FaqExpandableAdapter adapter;
    public EditText searchField;
    public FaqQuestionsActivity activity;
    public List groups;
    public List questions;

    public Dao groupDao;
    public Dao questionDao;

    public ArrayList groupTitles;
    public ArrayList childLists;
    public ArrayList currentChildren;

    /**
     * Stays 0 if the groups query throws, so no groups are built.
     */
    public int groupCount;
    /**
     * Reused as the loop bound for the current group's questions; it is replaced by each group's
     * query size before that loop.
     */
    public int questionCount;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        inflateContent( R.layout.activity_faq_question);
        this.activity = this;

        this.expandableList = (ExpandableListView) findViewById( R.id.expandable_list);
        this.groupTitles = null;
        this.childLists = null;
        this.currentChildren = null;
        this.adapter = null;
        this.groups = null;
        this.questions = null;
        // The extra arrives as a string; Integer.parseInt throws NumberFormatException if it is
        // missing or not numeric.
        Integer intExtra = Integer.parseInt(getIntent().getStringExtra("parent_id"));
        Log.i("FaqDetails Parent: ", String.valueOf(intExtra));

        EditText editText = findViewById( R.id.search_bar);
        this.searchField = editText;
        editText.setOnEditorActionListener(new EditorSearchListener(this, 2));

        Locale locale = getResources().getConfiguration().locale;

        DatabaseHelper dbHelper = (DatabaseHelper) OpenHelperManager.getHelper(this, DatabaseHelper.class);

        try {
            // Create the groups DAO lazily on the shared helper
            if (dbHelper.faqGroupsDao == null) {
                dbHelper.faqGroupsDao = dbHelper.getDao(FaqGroups.class);
            }
            this.groupDao = dbHelper.faqGroupsDao;
            // Filtering here by FAQ_CATEGORY_ID means every returned group belongs to the
            // requested category, in ascending SEQ order.
            this.groups = this.groupDao.queryBuilder().orderBy("SEQ", true).where().eq("FAQ_CATEGORY_ID", intExtra).query();
            this.groupCount = this.groups.size();
            this.groups.size();
        } catch (SQLException e) {
        }

        for (int i = 0; i < this.groupCount; i++) {
            if(((FaqGroups) this.groups.get(i)).getFaq_Category_ID() == null){
                this.questionCount ++;
            }
        }

        this.groupTitles = new ArrayList();
        this.childLists = new ArrayList<>();

        for (int i2 = 0; i2 < this.groupCount; i2++) {
            // Objects.equals compares the Integer values, so this check matches the database
            // filter above.
            if(Objects.equals(((FaqGroups) this.groups.get(i2)).getFaq_Category_ID(), intExtra)){
                if (SyncHelper.isTraditionalChineseLocale(this)) {
                    this.groupTitles.add(new Tag(((FaqGroups) this.groups.get(i2)).getTitle_TC()));
                    ((FaqGroups) this.groups.get(i2)).getId();
                } else if (SyncHelper.isSimplifiedChineseLocale(this)) {
                    this.groupTitles.add(new Tag(((FaqGroups) this.groups.get(i2)).getTitle_SC()));
                    ((FaqGroups) this.groups.get(i2)).getId();
                } else {
                    this.groupTitles.add(new Tag(((FaqGroups) this.groups.get(i2)).getTitle_EN()));
                    ((FaqGroups) this.groups.get(i2)).getId();
                }


                // A new child list is created for each group, so children are never shared between
                // groups.
                this.currentChildren = new ArrayList();

                // Each getHelper here is paired with the releaseHelper after the question query,
                // which keeps ORMLite's helper usage count balanced for every group.
                DatabaseHelper dbHelper2 = (DatabaseHelper) OpenHelperManager.getHelper(this, DatabaseHelper.class);

                try {
                    // Create the questions DAO lazily on the shared helper
                    if (dbHelper2.faqsDao == null) {
                        dbHelper2.faqsDao = dbHelper2.getDao(Faqs.class);
                    }
                    this.questionDao = dbHelper2.faqsDao;
                    // Questions are queried per group by FAQ_GROUP_ID, so a category with 5 groups
                    // makes 5 queries.
                    this.questions = this.questionDao.queryBuilder().orderBy("SEQ", true).where().eq("FAQ_GROUP_ID", ((FaqGroups) this.groups.get(i2)).getId()).query();
                    this.questionCount = this.questions.size();
                    this.groups.size();
                } catch (SQLException e2) {
                }
                OpenHelperManager.releaseHelper();
                for (int i3 = 0; i3 < this.questionCount; i3++) {
                    // The log always shows the English question, whatever the locale.
                    Log.i("FaqDetails child: ", ((Faqs) this.questions.get(i3)).getQuestion_EN());
                    if (SyncHelper.isTraditionalChineseLocale(this)) {
                        // The child's second value is the URL in the same language as its title,
                        // not the question id used in FaqDetailsActivity.
                        this.currentChildren.add(new FaqChild(((Faqs) this.questions.get(i3)).getQuestion_TC(), ((Faqs) this.questions.get(i3)).getUrl_TC()));
                    } else if (SyncHelper.isSimplifiedChineseLocale(this)) {
                        this.currentChildren.add(new FaqChild(((Faqs) this.questions.get(i3)).getQuestion_SC(), ((Faqs) this.questions.get(i3)).getUrl_SC()));
                    } else {
                        this.currentChildren.add(new FaqChild(((Faqs) this.questions.get(i3)).getQuestion_EN(), ((Faqs) this.questions.get(i3)).getUrl_EN()));
                    }
                }

                // Added even when empty, so childLists stays aligned with groupTitles.
                this.childLists.add(this.currentChildren);
            }
        }

        this.adapter = new FaqExpandableAdapter(this.groupTitles, this.childLists, this.activity);
        this.expandableList.setAdapter(this.adapter);

        // Every group starts expanded before the click listeners are attached.
        for (int i4 = 0; i4 < this.adapter.groups.size(); i4++) {
            this.expandableList.expandGroup(i4);
        }

        this.expandableList.setOnChildClickListener(new FaqChildClickListener(this, 1));
        this.expandableList.setOnGroupClickListener(new GroupExpandCheckListener(1));
    }
}
