/*
 * Shows the FAQ entries whose question text in any of three languages contains a search keyword,
 * grouped under expandable category headings. All the work happens in one pass of onCreate. It
 * loads every category and the matching FAQs through ORMLite DAOs taken from a shared database
 * helper, counts top-level categories and flags which category IDs from 1 to 7 have matches. It
 * then fills two parallel lists of group titles and child question lists, hands them to a
 * FaqExpandableAdapter, expands every group and attaches click listeners. The state lives in
 * public fields that are filled during onCreate.
 */
package com.gardetra.android.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.ExpandableListView;

import com.gardetra.android.R;
import com.gardetra.android.dao.FaqCategories;
import com.gardetra.android.dao.Faqs;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import app.pairs.Tag;
import app.pairs.FaqChild;

import app.listeners.FaqChildClickListener;
import app.listeners.GroupExpandCheckListener;
import app.listeners.BaseDrawerActivity;

import app.adapter.FaqExpandableAdapter;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.database.DatabaseHelper;

import app.util2.SyncHelper;

/**
 * Data is queried and the list is built synchronously in onCreate, and nothing in this class
 * reloads it afterwards.
 */
public final class FaqSearchActivity extends BaseDrawerActivity {

	/**
	 * Holds this same instance, which is passed to the adapter when the list is built.
	 */
	public FaqSearchActivity activity;

	// Initialization of List for storing data
	public ArrayList groupTitles = null;
	/**
	 * childItems gets one list for each entry in groupTitles, in the same order, so index k of
	 * each refers to the same category group; the two are appended together and must stay the same
	 * length.
	 */
	public ArrayList childItems = null;

	// Temporary
	public ArrayList currentChildren = null;

	public ExpandableListView listView4;
	public FaqExpandableAdapter adapter = null;

	public Dao categoryDao;
	public List<FaqCategories> categories = null;
	public int categoryCount; // Number of FAQ Category

	public Dao faqDao;
	public List<Faqs> faqs = null;
	public int faqCount; // Number of matching FAQs

	/**
	 * Counts the categories whose parent ID is null; it sets the upper bound of the group-building
	 * loop.
	 */
	public int topCategoryCount=0; // Number of FAQ Top Category
	/**
	 * Each flag becomes 1 when at least one matching FAQ has that category ID and stays 0
	 * otherwise; only IDs 1 to 7 have a flag.
	 */
	public int category1Found=0;
	public int category2Found=0;
	public int category3Found=0;
	public int category4Found=0;
	public int category5Found=0;
	public int category6Found=0;
	public int category7Found=0;



	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Here we will inflateContent stuff related to particular Activity
		inflateContent(R.layout.faqs);

		// Here we will store object of current activity
		activity = this;

		listView4 = (ExpandableListView) findViewById(R.id.listView4);
		
		String keyword = getIntent().getStringExtra("keyword");
		Log.i("FaqDetails Search: ", keyword);
		Locale myLocale = getResources().getConfiguration().locale;

		//---------------------- Getting Category ----------------------------

		/*
		 * Here we will getting category details using ORMLite.
		 */

		DatabaseHelper databaseHelper = OpenHelperManager.getHelper(this,
				DatabaseHelper.class);

		// If the query throws SQLException, categories stays null, the list-building block below
		// is skipped and no adapter is set on the list view.
		try {
			this.categoryDao = databaseHelper.getFaqCategoriesDao();
			// This is how, a reference of DAO object can be done
			this.categories = categoryDao.queryForAll();
			categoryCount = categories.size();
			
			categoryCount = categories.size(); // Number of Category
		} catch (SQLException e) {

		}
	
		//---------------------- Getting FAQ ----------------------------	
		DatabaseHelper databaseHelper2 = OpenHelperManager.getHelper(this,
				DatabaseHelper.class);

		// The FAQ DAO is cached on the helper's faqsDao field, so later calls reuse it instead of
		// creating another.
		try {
			// Lazily create the FAQ DAO on the helper
			if (databaseHelper2.faqsDao == null) {
				databaseHelper2.faqsDao = databaseHelper2.getDao(Faqs.class);
			}
			// The query sorts by SEQ ascending and joins three LIKE clauses with OR, so a FAQ
			// matches when the keyword appears in its English, Traditional or Simplified Chinese
			// question; children are later appended in this result order, so SEQ order carries
			// into each group.
			this.faqDao = databaseHelper2.faqsDao;
			// This is how, a reference of DAO object can be done
			this.faqs = faqDao.queryBuilder().orderBy("SEQ", true).where()
					.like("QUESTION_EN", "%"+ keyword + "%")
					.or()
					.like("QUESTION_TC", "%"+ keyword + "%")
					.or()
					.like("QUESTION_SC", "%"+ keyword + "%")
					.query();

			faqCount = faqs.size(); // Number of FAQ
		} catch (SQLException e) {

		}
		// getHelper was called twice above, and each call raises OpenHelperManager's usage count,
		// so release is called twice to bring the count back down.
		OpenHelperManager.releaseHelper();
		OpenHelperManager.releaseHelper();

		// Here we will get all the stuff
		if (categories != null && faqs != null) {
			
			// 1. getParentSize
			for (int i = 0; i < categoryCount; i++) {
				// A null parent ID marks a top-level category; categories are read in queryForAll
				// order.
				if(categories.get(i).getParent_ID() == null){
					topCategoryCount++;
				}
			}
			
			// Records which category IDs appear among the matches; a FAQ whose category ID is
			// outside 1 to 7 sets no flag.
			for (int j = 0; j < faqCount; j++) {
				switch(faqs.get(j).getFaq_Cat_ID()){
				case 1:
					category1Found=1;
					break;
				case 2:
					category2Found=1;
					break;
				case 3:
					category3Found=1;
					break;
				case 4:
					category4Found=1;
					break;
				case 5:
					category5Found=1;
					break;
				case 6:
					category6Found=1;
					break;
				case 7:
					category7Found=1;
					break;
				}
			}
			
			// Getting Category
			groupTitles = new ArrayList();
			childItems = new ArrayList();
			
			// The loop index i is both the category ID compared against each FAQ and the index
			// into categories for the title, and only values 1 to 7 have a case. Example: with
			// topCategoryCount 4, i runs 0 to 3; at i = 2 a group is added only if category2Found
			// is 1, it is titled from categories.get(2), and its children are the matches whose
			// category ID is 2.
			for(int i = 0; i<topCategoryCount; i++){
				switch(i){
				case 1: {
					if (category1Found==1){
						
						// The locale checks choose the title column: Traditional Chinese first,
						// then Simplified, otherwise English; the same order is used again for
						// each child's question and URL.
						if(SyncHelper.isTraditionalChineseLocale(this)){
							groupTitles.add(new Tag(categories.get(i).getTitle_TC()));
						}
						else if(SyncHelper.isSimplifiedChineseLocale(this)){
							groupTitles.add(new Tag(categories.get(i).getTitle_SC()));
						}
						else{
							groupTitles.add(new Tag(categories.get(i).getTitle_EN()));
						}

						// A new list is made for each group, so every entry in childItems is a
						// separate list.
						currentChildren = new ArrayList();

						for(int j=0; j<faqCount; j++){

							// Scans all matches for this category ID; each child pairs the
							// question with its URL in the chosen language.
							if(faqs.get(j).getFaq_Cat_ID() == i){
								Log.i("FaqDetails child: ", faqs.get(j).getQuestion_EN());

								if(SyncHelper.isTraditionalChineseLocale(this)){
									currentChildren.add(new FaqChild(faqs.get(j).getQuestion_TC(), faqs.get(j).getUrl_TC()));
								}
								else if(SyncHelper.isSimplifiedChineseLocale(this)){
									currentChildren.add(new FaqChild(faqs.get(j).getQuestion_SC(), faqs.get(j).getUrl_SC()));
								}
								else{
									currentChildren.add(new FaqChild(faqs.get(j).getQuestion_EN(), faqs.get(j).getUrl_EN()));
								}

							}
						}
						// Appended only inside the found branch, together with the title above,
						// which keeps groupTitles and childItems the same length.
						childItems.add(currentChildren);
					}
					break;
				}
				// Cases 2 to 7 repeat the steps of case 1, each gated by its own found flag.
				case 2: {
					if (category2Found==1){
						
						if(SyncHelper.isTraditionalChineseLocale(this)){
							groupTitles.add(new Tag(categories.get(i).getTitle_TC()));
						}
						else if(SyncHelper.isSimplifiedChineseLocale(this)){
							groupTitles.add(new Tag(categories.get(i).getTitle_SC()));
						}
						else{
							groupTitles.add(new Tag(categories.get(i).getTitle_EN()));
						}

						currentChildren = new ArrayList();

						for(int j=0; j<faqCount; j++){

							if(faqs.get(j).getFaq_Cat_ID() == i){
								Log.i("FaqDetails child: ", faqs.get(j).getQuestion_EN());

								if(SyncHelper.isTraditionalChineseLocale(this)){
									currentChildren.add(new FaqChild(faqs.get(j).getQuestion_TC(), faqs.get(j).getUrl_TC()));
								}
								else if(SyncHelper.isSimplifiedChineseLocale(this)){
									currentChildren.add(new FaqChild(faqs.get(j).getQuestion_SC(), faqs.get(j).getUrl_SC()));
								}
								else{
									currentChildren.add(new FaqChild(faqs.get(j).getQuestion_EN(), faqs.get(j).getUrl_EN()));
								}

							}
						}
						childItems.add(currentChildren);
					}
					break;
				}
				// Same steps for category ID 3.
				case 3: {
					if (category3Found==1){
						
						if(SyncHelper.isTraditionalChineseLocale(this)){
							groupTitles.add(new Tag(categories.get(i).getTitle_TC()));
						}
						else if(SyncHelper.isSimplifiedChineseLocale(this)){
							groupTitles.add(new Tag(categories.get(i).getTitle_SC()));
						}
						else{
							groupTitles.add(new Tag(categories.get(i).getTitle_EN()));
						}

						currentChildren = new ArrayList();

						for(int j=0; j<faqCount; j++){

							if(faqs.get(j).getFaq_Cat_ID() == i){
								Log.i("FaqDetails child: ", faqs.get(j).getQuestion_EN());

								if(SyncHelper.isTraditionalChineseLocale(this)){
									currentChildren.add(new FaqChild(faqs.get(j).getQuestion_TC(), faqs.get(j).getUrl_TC()));
								}
								else if(SyncHelper.isSimplifiedChineseLocale(this)){
									currentChildren.add(new FaqChild(faqs.get(j).getQuestion_SC(), faqs.get(j).getUrl_SC()));
								}
								else{
									currentChildren.add(new FaqChild(faqs.get(j).getQuestion_EN(), faqs.get(j).getUrl_EN()));
								}

							}
						}
						childItems.add(currentChildren);
					}
					break;
				}
				// Same steps for category ID 4.
				case 4: {
					if (category4Found==1){
						
						if(SyncHelper.isTraditionalChineseLocale(this)){
							groupTitles.add(new Tag(categories.get(i).getTitle_TC()));
						}
						else if(SyncHelper.isSimplifiedChineseLocale(this)){
							groupTitles.add(new Tag(categories.get(i).getTitle_SC()));
						}
						else{
							groupTitles.add(new Tag(categories.get(i).getTitle_EN()));
						}

						currentChildren = new ArrayList();

						for(int j=0; j<faqCount; j++){

							if(faqs.get(j).getFaq_Cat_ID() == i){
								Log.i("FaqDetails child: ", faqs.get(j).getQuestion_EN());

								if(SyncHelper.isTraditionalChineseLocale(this)){
									currentChildren.add(new FaqChild(faqs.get(j).getQuestion_TC(), faqs.get(j).getUrl_TC()));
								}
								else if(SyncHelper.isSimplifiedChineseLocale(this)){
									currentChildren.add(new FaqChild(faqs.get(j).getQuestion_SC(), faqs.get(j).getUrl_SC()));
								}
								else{
									currentChildren.add(new FaqChild(faqs.get(j).getQuestion_EN(), faqs.get(j).getUrl_EN()));
								}

							}
						}
						childItems.add(currentChildren);
					}
					break;
				}
				// Same steps for category ID 5.
				case 5: {
					if (category5Found==1){
						
						if(SyncHelper.isTraditionalChineseLocale(this)){
							groupTitles.add(new Tag(categories.get(i).getTitle_TC()));
						}
						else if(SyncHelper.isSimplifiedChineseLocale(this)){
							groupTitles.add(new Tag(categories.get(i).getTitle_SC()));
						}
						else{
							groupTitles.add(new Tag(categories.get(i).getTitle_EN()));
						}

						currentChildren = new ArrayList();

						for(int j=0; j<faqCount; j++){

							if(faqs.get(j).getFaq_Cat_ID() == i){
								Log.i("FaqDetails child: ", faqs.get(j).getQuestion_EN());

								if(SyncHelper.isTraditionalChineseLocale(this)){
									currentChildren.add(new FaqChild(faqs.get(j).getQuestion_TC(), faqs.get(j).getUrl_TC()));
								}
								else if(SyncHelper.isSimplifiedChineseLocale(this)){
									currentChildren.add(new FaqChild(faqs.get(j).getQuestion_SC(), faqs.get(j).getUrl_SC()));
								}
								else{
									currentChildren.add(new FaqChild(faqs.get(j).getQuestion_EN(), faqs.get(j).getUrl_EN()));
								}

							}
						}
						childItems.add(currentChildren);
					}
					break;
				}
				// Same steps for category ID 6.
				case 6: {
					if (category6Found==1){
						
						if(SyncHelper.isTraditionalChineseLocale(this)){
							groupTitles.add(new Tag(categories.get(i).getTitle_TC()));
						}
						else if(SyncHelper.isSimplifiedChineseLocale(this)){
							groupTitles.add(new Tag(categories.get(i).getTitle_SC()));
						}
						else{
							groupTitles.add(new Tag(categories.get(i).getTitle_EN()));
						}

						currentChildren = new ArrayList();

						for(int j=0; j<faqCount; j++){

							if(faqs.get(j).getFaq_Cat_ID() == i){
								Log.i("FaqDetails child: ", faqs.get(j).getQuestion_EN());

								if(SyncHelper.isTraditionalChineseLocale(this)){
									currentChildren.add(new FaqChild(faqs.get(j).getQuestion_TC(), faqs.get(j).getUrl_TC()));
								}
								else if(SyncHelper.isSimplifiedChineseLocale(this)){
									currentChildren.add(new FaqChild(faqs.get(j).getQuestion_SC(), faqs.get(j).getUrl_SC()));
								}
								else{
									currentChildren.add(new FaqChild(faqs.get(j).getQuestion_EN(), faqs.get(j).getUrl_EN()));
								}

							}
						}
						childItems.add(currentChildren);
					}
					break;
				}
				// Last handled ID; when topCategoryCount is 7 or less, the loop never reaches this
				// case because i stays below that count.
				case 7: {
					if (category7Found==1){
						
						if(SyncHelper.isTraditionalChineseLocale(this)){
							groupTitles.add(new Tag(categories.get(i).getTitle_TC()));
						}
						else if(SyncHelper.isSimplifiedChineseLocale(this)){
							groupTitles.add(new Tag(categories.get(i).getTitle_SC()));
						}
						else{
							groupTitles.add(new Tag(categories.get(i).getTitle_EN()));
						}

						currentChildren = new ArrayList();

						for(int j=0; j<faqCount; j++){

							if(faqs.get(j).getFaq_Cat_ID() == i){
								Log.i("FaqDetails child: ", faqs.get(j).getQuestion_EN());

								if(SyncHelper.isTraditionalChineseLocale(this)){
									currentChildren.add(new FaqChild(faqs.get(j).getQuestion_TC(), faqs.get(j).getUrl_TC()));
								}
								else if(SyncHelper.isSimplifiedChineseLocale(this)){
									currentChildren.add(new FaqChild(faqs.get(j).getQuestion_SC(), faqs.get(j).getUrl_SC()));
								}
								else{
									currentChildren.add(new FaqChild(faqs.get(j).getQuestion_EN(), faqs.get(j).getUrl_EN()));
								}

							}
						}
						childItems.add(currentChildren);
					}
					break;
				}
				}
			}
			// Reached only when both queries succeeded; the adapter receives the two parallel
			// lists and this activity.
			adapter = new FaqExpandableAdapter(groupTitles, childItems, activity);
			listView4.setAdapter(adapter);

			// Opening by default all groups at start of activity
			for (int i = 0; i < adapter.groups.size(); i++) {
				// All groups are expanded at start, so every matching question shows without a tap
				// on its heading.
				listView4.expandGroup(i);
			}

			// The child and group listeners are attached after the adapter is set, and both
			// receive the value 2.
			listView4.setOnChildClickListener(new FaqChildClickListener(this,
					2));

			listView4.setOnGroupClickListener(new GroupExpandCheckListener(2));
		}

	}

}
