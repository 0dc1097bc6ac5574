/*
 * Builds the list of notices shown on a news screen, filtered by category and by year. It reads
 * both filters from the fragment arguments and, for a specific category, loads that category's
 * assignment rows through ORMLite. It then loads every notice row and turns each one that passes
 * the filters into a NewsItem, using the text fields for the current language. Notices with
 * content type "custom" carry their body text, and all others carry their URL. The shared items
 * list is cleared and refilled in onCreateView and then handed to a NewsAdapter, so readArguments
 * has to run before the queries that depend on its fields.
 */
package com.gardetra.android.activity

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gardetra.android.R
import com.gardetra.android.dao.CmsNews
import com.gardetra.android.dao.CmsNewsCategoryAssigns
import com.j256.ormlite.android.apptools.OpenHelperManager
import com.j256.ormlite.dao.Dao

import app.database.DatabaseHelper

import java.sql.SQLException
import java.text.SimpleDateFormat
import java.util.Date

import r2.LocaleUtil

import x3.NewsItem

import y3.NewsAdapter

class NewsFragmentTwo : Fragment() {

    /**
     * DAO for notice rows, fetched again from the database helper each time the view is built.
     */
    var noticeDao: Dao<CmsNews, Int>? = null
    /**
     * Notice rows with TYPE "notice", newest START_DATE first, which the filter loop reads by
     * index.
     */
    var noticeList: List<CmsNews>? = null
    /**
     * Category filter taken from the "catID" argument, where "0" means every category and skips
     * the assignment query.
     */
    var categoryId: String? = null
    /**
     * Year filter kept as a string from the "year" argument, where "0" means every year and any
     * other value is compared with the start date's four-digit year.
     */
    var year: String? = null
    var categoryAssignDao: Dao<CmsNewsCategoryAssigns, Int>? = null
    /**
     * Assignment rows for the chosen category, ordered by NEWS_ID descending, each linking a news
     * id to that category.
     */
    var categoryAssignList: List<CmsNewsCategoryAssigns>? = null
    /**
     * Size of categoryAssignList, which stays 0 when every category is selected, when the query
     * finds nothing or when it throws; a value of 0 makes the filter ignore categories altogether.
     */
    var categoryAssignCount: Int = 0

    /**
     * The same list instance is passed to the adapter, and it is cleared at the start of
     * onCreateView so that rebuilding the view does not append to old rows.
     */
    val items: ArrayList<NewsItem> = arrayListOf()

    /**
     * Copies the two filter values out of the argument bundle, and a null bundle leaves the
     * earlier values as they were.
     */
    fun readArguments(arguments: Bundle?) {

        arguments?.let {
            categoryId = it.getString("catID")
            year = it.getString("year")
        }

    }

    /**
     * Produces text such as 2021/03/05 in the device's default time zone, because no other zone is
     * set on the formatter.
     */
    fun formatDate(date: Date): String {
        val format = SimpleDateFormat("yyyy/MM/dd")
        return format.format(date)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view: View = inflater.inflate(R.layout.recyclerview_pic_news, container, false)
        val recyclerView: RecyclerView = view.findViewById(R.id.rv_pic_news)
        val currentLanguage = resources.configuration

        readArguments(arguments)
        items.clear()

        categoryId?.let { Log.d("Fragment Cat ID", it) }

        // Only the exact string "0" counts as all categories.
        val isAllCategories = categoryId == "0"
        if (!isAllCategories) {
            // OpenHelperManager counts its references, so this getHelper is matched by the
            // releaseHelper in the finally block.
            val mDBHelper = OpenHelperManager.getHelper(context, DatabaseHelper::class.java)

            try {
                categoryAssignDao = mDBHelper.getCmsNewsCategoryAssignsDao()
                // Keeps only the assignment rows whose NEWS_CATEGORY_ID equals categoryId.
                categoryAssignList = categoryAssignDao!!.queryBuilder()?.orderBy("NEWS_ID", false)?.where()?.eq("NEWS_CATEGORY_ID", categoryId)?.query()
                categoryAssignCount = categoryAssignList!!.size

                // An empty category shows a short toast, and because the count stays 0 the loop
                // below then lists notices with no category restriction.
                if (categoryAssignCount == 0) {
                    var toast = Toast.makeText(
                        context,
                        getString(R.string.toast_no_cat_data),
                        Toast.LENGTH_SHORT
                    ).show()
                }

            } catch (e: SQLException) {

            } finally {
                // Running this in finally returns the helper even when a query throws.
                OpenHelperManager.releaseHelper()
            }

        }

        // A separate helper reference for the notice query, again matched by the release in
        // finally.
        val mDBHelper = OpenHelperManager.getHelper(context, DatabaseHelper::class.java)

        try {
            noticeDao = mDBHelper.getCmsNewsDao()
            // Descending START_DATE order means items come out newest first.
            noticeList = noticeDao!!.queryBuilder()?.orderBy("START_DATE", false)?.where()?.eq("TYPE", "notice")?.query()

            // Keep notices assigned to the category (if any assignments exist), optionally limited to the given year ("0" = all years)
            for (i: Int in 0 .. noticeList!!.size - 1) {

                // In the category branch a notice is kept only when an assignment row's news_ID
                // equals its id.
                if (categoryAssignCount != 0) {

                    // Date.year counts years from 1900, so a start date in 2021 gives 121 + 1900 =
                    // 2021, which matches a year argument of "2021".
                    if (year!!.toInt() != 0) {
                        for (j: Int in 0 .. categoryAssignCount - 1) {
                            // Custom notices put their content text in the third NewsItem field,
                            // while the else-if branch below puts the URL there for every other
                            // type.
                            if (categoryAssignList!![j].news_ID == noticeList!![i].id && noticeList!![i].start_Date.year + 1900 == year!!.toInt() && noticeList!![i].content_Type == "custom") {

                                // LocaleUtil's HK check is tested before its CN check, and any
                                // other locale gets the _EN fields.
                                if (LocaleUtil.isLanguageHK(context)) {

                                    items.add(NewsItem(formatDate(noticeList!![i].start_Date), noticeList!![i].title_HK, noticeList!![i].content_HK, noticeList!![i].content_Type))

                                } else if (LocaleUtil.isLanguageCN(context)) {

                                    items.add(NewsItem(formatDate(noticeList!![i].start_Date), noticeList!![i].title_CN, noticeList!![i].content_CN, noticeList!![i].content_Type))

                                } else {

                                    items.add(NewsItem(formatDate(noticeList!![i].start_Date), noticeList!![i].title_EN, noticeList!![i].content_EN, noticeList!![i].content_Type))
                                }

                            } else if (categoryAssignList!![j].news_ID == noticeList!![i].id && noticeList!![i].start_Date.year + 1900 == year!!.toInt()) {

                                if (LocaleUtil.isLanguageHK(context)) {

                                    items.add(NewsItem(formatDate(noticeList!![i].start_Date), noticeList!![i].title_HK, noticeList!![i].url_HK, noticeList!![i].content_Type))
                                } else if (LocaleUtil.isLanguageCN(context)) {

                                    items.add(NewsItem(formatDate(noticeList!![i].start_Date), noticeList!![i].title_CN, noticeList!![i].url_CN, noticeList!![i].content_Type))
                                } else {

                                    items.add(NewsItem(formatDate(noticeList!![i].start_Date), noticeList!![i].title_EN, noticeList!![i].url_EN, noticeList!![i].content_Type))
                                }
                            }
                        }

                    } else {
                        // With year "0" the id match alone decides, and no year test is made.
                        for (j: Int in 0 .. categoryAssignCount - 1) {
                            if (categoryAssignList!![j].news_ID == noticeList!![i].id && noticeList!![i].content_Type == "custom") {

                                if (LocaleUtil.isLanguageHK(context)) {

                                    items.add(NewsItem(formatDate(noticeList!![i].start_Date), noticeList!![i].title_HK, noticeList!![i].content_HK, noticeList!![i].content_Type))
                                } else if (LocaleUtil.isLanguageCN(context)) {

                                    items.add(NewsItem(formatDate(noticeList!![i].start_Date), noticeList!![i].title_CN, noticeList!![i].content_CN, noticeList!![i].content_Type))
                                } else {

                                    items.add(NewsItem(formatDate(noticeList!![i].start_Date), noticeList!![i].title_EN, noticeList!![i].content_EN, noticeList!![i].content_Type))
                                }

                            } else if (categoryAssignList!![j].news_ID == noticeList!![i].id) {

                                if (LocaleUtil.isLanguageHK(context)) {

                                    items.add(NewsItem(formatDate(noticeList!![i].start_Date), noticeList!![i].title_HK, noticeList!![i].url_HK, noticeList!![i].content_Type))
                                } else if (LocaleUtil.isLanguageCN(context)) {

                                    items.add(NewsItem(formatDate(noticeList!![i].start_Date), noticeList!![i].title_CN, noticeList!![i].url_CN, noticeList!![i].content_Type))
                                } else {

                                    items.add(NewsItem(formatDate(noticeList!![i].start_Date), noticeList!![i].title_EN, noticeList!![i].url_EN, noticeList!![i].content_Type))
                                }
                            }
                        }
                    }


                } else {

                    // Without a category restriction every notice is considered, and it is
                    // filtered only by year when the year is not "0".
                    if (year!!.toInt() != 0) {

                        // Notices from other years are skipped entirely.
                        if (noticeList!![i].start_Date.year + 1900 == year!!.toInt()) {

                            if (noticeList!![i].content_Type == "custom") {

                                if (LocaleUtil.isLanguageHK(context)) {

                                    items.add(NewsItem(formatDate(noticeList!![i].start_Date), noticeList!![i].title_HK, noticeList!![i].content_HK, noticeList!![i].content_Type))
                                } else if (LocaleUtil.isLanguageCN(context)) {

                                    items.add(NewsItem(formatDate(noticeList!![i].start_Date), noticeList!![i].title_CN, noticeList!![i].content_CN, noticeList!![i].content_Type))
                                } else {

                                    items.add(NewsItem(formatDate(noticeList!![i].start_Date), noticeList!![i].title_EN, noticeList!![i].content_EN, noticeList!![i].content_Type))
                                }

                            } else {

                                if (LocaleUtil.isLanguageHK(context)) {

                                    items.add(NewsItem(formatDate(noticeList!![i].start_Date), noticeList!![i].title_HK, noticeList!![i].url_HK, noticeList!![i].content_Type))
                                } else if (LocaleUtil.isLanguageCN(context)) {
                                    items.add(NewsItem(formatDate(noticeList!![i].start_Date), noticeList!![i].title_CN, noticeList!![i].url_CN, noticeList!![i].content_Type))
                                } else {

                                    items.add(NewsItem(formatDate(noticeList!![i].start_Date), noticeList!![i].title_EN, noticeList!![i].url_EN, noticeList!![i].content_Type))
                                }
                            }
                        }

                    } else {

                        // With neither filter active, every notice becomes an item, again choosing
                        // body text or URL by content type.
                        if (noticeList!![i].content_Type == "custom") {

                            if (LocaleUtil.isLanguageHK(context)) {

                                items.add(NewsItem(formatDate(noticeList!![i].start_Date), noticeList!![i].title_HK, noticeList!![i].content_HK, noticeList!![i].content_Type))
                            } else if (LocaleUtil.isLanguageCN(context)) {

                                items.add(NewsItem(formatDate(noticeList!![i].start_Date), noticeList!![i].title_CN, noticeList!![i].content_CN, noticeList!![i].content_Type))
                            } else {

                                items.add(NewsItem(formatDate(noticeList!![i].start_Date), noticeList!![i].title_EN, noticeList!![i].content_EN, noticeList!![i].content_Type))
                            }

                        } else {

                            if (LocaleUtil.isLanguageHK(context)) {

                                items.add(NewsItem(formatDate(noticeList!![i].start_Date), noticeList!![i].title_HK, noticeList!![i].url_HK, noticeList!![i].content_Type))
                            } else if (LocaleUtil.isLanguageCN(context)) {

                                items.add(NewsItem(formatDate(noticeList!![i].start_Date), noticeList!![i].title_CN, noticeList!![i].url_CN, noticeList!![i].content_Type))
                            } else {

                                items.add(NewsItem(formatDate(noticeList!![i].start_Date), noticeList!![i].title_EN, noticeList!![i].url_EN, noticeList!![i].content_Type))
                            }
                        }
                    }
                }
            }

        } catch (e: SQLException) {

        } finally {
            // Returns the second helper reference even if the notice query throws.
            OpenHelperManager.releaseHelper()
        }

        // A vertical linear list, so items appear top to bottom in the order they were added.
        recyclerView.layoutManager = LinearLayoutManager(context)
        // The adapter is created only while the fragment has a context, and it is given the shared
        // items list and the number 1.
        context?.let { recyclerView.adapter = NewsAdapter(it, items, 1) }

        return view
    }
}
