/*
 * Builds the press news list shown in a RecyclerView. onCreateView reads the catID and year
 * arguments and may load the category's assignment rows through ORMLite. It then loads every news
 * row of type "press", newest first, and turns the matching rows into NewsItem entries for
 * NewsAdapter. Between these steps the fields carry state: categoryAssignCount decides whether
 * news is filtered by category, and year decides whether it is filtered by calendar year. Each
 * entry takes its title and body from the Traditional Chinese, Simplified Chinese or English
 * columns, following LocaleUtil; the body is the content text for "custom" news and the URL
 * otherwise.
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
import r2.LocaleUtil
import x3.NewsItem
import y3.NewsAdapter
import java.sql.SQLException
import java.text.SimpleDateFormat
import java.util.Date

class NewsFragmentOne : Fragment() {
    /**
     * Held as a star-projected Dao and cast to Dao<CmsNews, Int?> at the query, so the type is not
     * checked there.
     */
    var newsDao: Dao<*, *>? = null
    /**
     * Press rows ordered by START_DATE descending; whatever filter applies, items keep this order,
     * because every loop walks the news in this order.
     */
    var newsList: List<CmsNews>? = null
    /**
     * Comes from the catID argument; the string "0" means no category filter.
     */
    var categoryId: String? = null
    /**
     * Comes from the year argument and is parsed with toInt() at each use, so it must be a numeric
     * string whenever newsList is non-empty; otherwise a NullPointerException or
     * NumberFormatException escapes, since only SQLException is caught.
     */
    var year: String? = null

    var categoryAssignDao: Dao<*, *>? = null
    var categoryAssignList: List<CmsNewsCategoryAssigns>? = null
    /**
     * Size of categoryAssignList, or 0 when no category query ran; any non-zero value switches the
     * loop to category filtering. A category with no assignment rows leaves it at 0, so after the
     * toast the unfiltered branches list all press news, limited only by year.
     */
    var categoryAssignCount = 0

    /**
     * Handed to NewsAdapter; onCreateView clears it first so that a recreated view does not append
     * to the earlier entries.
     */
    val items = ArrayList<NewsItem>()

    /**
     * With a null Bundle the earlier values stay; a key missing from a non-null Bundle sets its
     * field to null.
     */
    fun loadArguments(args: Bundle?) {
        if (args != null) {
            categoryId = args.getString("catID")
            year = args.getString("year")
        }
    }


    /**
     * Uses the default locale and zero-pads month and day, so month 3 gives 03; a new formatter is
     * built on each call.
     */
    fun formatDate(date: Date): String {
        val sdf = SimpleDateFormat("yyyy/MM/dd")
        return sdf.format(date)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val rootView: View = inflater.inflate(R.layout.news_fragment_one, container, false)

        val news_recycler_view = rootView.findViewById<View>(R.id.recyclerView) as RecyclerView

        val config = resources.configuration

        // Arguments must be read before the category branch, which tests categoryId.
        loadArguments(arguments)
        items.clear()

        categoryId?.let { Log.d("Fragment Cat ID", it) }


        // A category other than "0" limits the list to the news assigned to it
        if (categoryId != "0") {
            // A null categoryId also enters this branch, since null differs from "0". getHelper is
            // paired with releaseHelper in the finally, so the helper's reference count stays
            // balanced, even on the early return.
            val dbHelper =
                    OpenHelperManager.getHelper(context, DatabaseHelper::class.java)
            val databaseHelper = dbHelper as DatabaseHelper
            try {
                categoryAssignDao = databaseHelper.getCmsNewsCategoryAssignsDao()
                // Rows are ordered by NEWS_ID descending, but that order only sets which row is
                // compared first; it does not change the order of items.
                categoryAssignList =
                        ((categoryAssignDao as Dao<CmsNewsCategoryAssigns, Int?>).queryBuilder()
                                ?.orderBy("NEWS_ID", false)?.where()?.eq("NEWS_CATEGORY_ID", categoryId)?.query()
                            )

                // The query result is taken to be non-null here.
                categoryAssignCount = categoryAssignList!!.size
                if (categoryAssignCount == 0) {
                    Toast.makeText(context, getString(R.string.no_category_news), Toast.LENGTH_SHORT).show()
                }
            } catch (e: SQLException) {
                Log.e("NewsFragmentOne", "Category assignment query error", e)
                // Returning here skips the rest, so the RecyclerView gets neither a layout manager
                // nor an adapter.
                return rootView
            } finally {
                OpenHelperManager.releaseHelper()
            }
        }

        val dbHelper = OpenHelperManager.getHelper(context, DatabaseHelper::class.java)
        val databaseHelper = dbHelper as DatabaseHelper
        try {
            newsDao = databaseHelper.getCmsNewsDao()
            newsList = ((newsDao as Dao<CmsNews, Int?>).queryBuilder()?.orderBy("START_DATE", false)?.where()?.eq("TYPE", "press")?.query())

            // A year of 0 shows the news of every year
            var i = 0
            // An empty newsList skips the loop entirely, so year is never parsed.
            while (i <= newsList!!.size - 1) {

                if (categoryAssignCount != 0) {
                    // Restarts from the first news; the inner loop stops with i at the last index,
                    // so the break at the end of the outer loop ends it after this single pass.
                    i = 0
                    while (i <= newsList!!.size - 1) {
                        if (year!!.toInt() != 0) {
                            var j = 0
                            // Every assignment row is compared with the current news, so a news
                            // whose id appears in two rows is added twice.
                            while (j <= categoryAssignCount - 1) {
                                if (categoryAssignList!![j].news_ID == newsList!![i].id) {
                                    // Date.year counts from 1900, so a stored year of 119 becomes
                                    // 2019 before it is compared with the parsed year.
                                    @Suppress("DEPRECATION")
                                    if (newsList!![i].start_Date.year + 1900 == year!!.toInt()) {

                                        // Custom news keeps its body in the content columns; any
                                        // other type puts its url column into the same NewsItem
                                        // position.
                                        if (newsList!![i].content_Type == "custom") {
                                            // The locale checks run in order: Traditional Chinese
                                            // first, then Simplified, and every other locale gets
                                            // the English columns.
                                            if (LocaleUtil.isTraditionalChinese(context)) {
                                                items.add(NewsItem(formatDate(newsList!![i].start_Date), newsList!![i].title_HK, newsList!![i].content_HK, newsList!![i].content_Type))
                                            } else if (LocaleUtil.isSimplifiedChinese(context)) {
                                                items.add(NewsItem(formatDate(newsList!![i].start_Date), newsList!![i].title_CN, newsList!![i].content_CN, newsList!![i].content_Type))
                                            } else {
                                                items.add(NewsItem(formatDate(newsList!![i].start_Date), newsList!![i].title_EN, newsList!![i].content_EN, newsList!![i].content_Type))
                                            }
                                        } else {
                                            if (LocaleUtil.isTraditionalChinese(context)) {
                                                items.add(NewsItem(formatDate(newsList!![i].start_Date), newsList!![i].title_HK, newsList!![i].url_HK, newsList!![i].content_Type))
                                            } else if (LocaleUtil.isSimplifiedChinese(context)) {
                                                items.add(NewsItem(formatDate(newsList!![i].start_Date), newsList!![i].title_CN, newsList!![i].url_CN, newsList!![i].content_Type))
                                            } else {
                                                items.add(NewsItem(formatDate(newsList!![i].start_Date), newsList!![i].title_EN, newsList!![i].url_EN, newsList!![i].content_Type))
                                            }
                                        }
                                    }
                                }
                                // Same stop as the loop condition: it ends the scan at the last
                                // assignment index.
                                if (j == categoryAssignCount - 1) {
                                    break
                                }
                                j++
                            }
                        } else {
                            // Year 0: category membership alone decides whether the news is added.
                            var j = 0
                            while (j <= categoryAssignCount - 1) {
                                if (categoryAssignList!![j].news_ID == newsList!![i].id) {
                                    if (newsList!![i].content_Type == "custom") {
                                        if (LocaleUtil.isTraditionalChinese(context)) {
                                            items.add(NewsItem(formatDate(newsList!![i].start_Date), newsList!![i].title_HK, newsList!![i].content_HK, newsList!![i].content_Type))
                                        } else if (LocaleUtil.isSimplifiedChinese(context)) {
                                            items.add(NewsItem(formatDate(newsList!![i].start_Date), newsList!![i].title_CN, newsList!![i].content_CN, newsList!![i].content_Type))
                                        } else {
                                            items.add(NewsItem(formatDate(newsList!![i].start_Date), newsList!![i].title_EN, newsList!![i].content_EN, newsList!![i].content_Type))
                                        }
                                    } else {
                                        if (LocaleUtil.isTraditionalChinese(context)) {
                                            items.add(NewsItem(formatDate(newsList!![i].start_Date), newsList!![i].title_HK, newsList!![i].url_HK, newsList!![i].content_Type))
                                        } else if (LocaleUtil.isSimplifiedChinese(context)) {
                                            items.add(NewsItem(formatDate(newsList!![i].start_Date), newsList!![i].title_CN, newsList!![i].url_CN, newsList!![i].content_Type))
                                        } else {
                                            items.add(NewsItem(formatDate(newsList!![i].start_Date), newsList!![i].title_EN, newsList!![i].url_EN, newsList!![i].content_Type))
                                        }
                                    }
                                }
                                if (j == categoryAssignCount - 1) {
                                    break
                                }
                                j++
                            }
                        }
                        // Stops at the last news so that i is left at that index for the outer
                        // check.
                        if (i == newsList!!.size - 1) {
                            break
                        }
                        i++
                    }
                } else if (year!!.toInt() != 0) {
                    // With no category filter and a year set, each outer pass tests only the
                    // current news i against the year.
                    @Suppress("DEPRECATION")
                    if (newsList!![i].start_Date.year + 1900 == year!!.toInt()) {
                        if (newsList!![i].content_Type == "custom") {
                            if (LocaleUtil.isTraditionalChinese(context)) {
                                items.add(NewsItem(formatDate(newsList!![i].start_Date), newsList!![i].title_HK, newsList!![i].content_HK, newsList!![i].content_Type))
                            } else if (LocaleUtil.isSimplifiedChinese(context)) {
                                items.add(NewsItem(formatDate(newsList!![i].start_Date), newsList!![i].title_CN, newsList!![i].content_CN, newsList!![i].content_Type))
                            } else {
                                items.add(NewsItem(formatDate(newsList!![i].start_Date), newsList!![i].title_EN, newsList!![i].content_EN, newsList!![i].content_Type))
                            }
                        } else {
                            if (LocaleUtil.isTraditionalChinese(context)) {
                                items.add(NewsItem(formatDate(newsList!![i].start_Date), newsList!![i].title_HK, newsList!![i].url_HK, newsList!![i].content_Type))
                            } else if (LocaleUtil.isSimplifiedChinese(context)) {
                                items.add(NewsItem(formatDate(newsList!![i].start_Date), newsList!![i].title_CN, newsList!![i].url_CN, newsList!![i].content_Type))
                            } else {
                                items.add(NewsItem(formatDate(newsList!![i].start_Date), newsList!![i].title_EN, newsList!![i].url_EN, newsList!![i].content_Type))
                            }
                        }
                    }
                } else {
                    // With neither filter, every press news becomes an item.
                    if (newsList!![i].content_Type == "custom") {
                        if (LocaleUtil.isTraditionalChinese(context)) {
                            items.add(NewsItem(formatDate(newsList!![i].start_Date), newsList!![i].title_HK, newsList!![i].content_HK, newsList!![i].content_Type))
                        } else if (LocaleUtil.isSimplifiedChinese(context)) {
                            items.add(NewsItem(formatDate(newsList!![i].start_Date), newsList!![i].title_CN, newsList!![i].content_CN, newsList!![i].content_Type))
                        } else {
                            items.add(NewsItem(formatDate(newsList!![i].start_Date), newsList!![i].title_EN, newsList!![i].content_EN, newsList!![i].content_Type))
                        }
                    } else {
                        if (LocaleUtil.isTraditionalChinese(context)) {
                            items.add(NewsItem(formatDate(newsList!![i].start_Date), newsList!![i].title_HK, newsList!![i].url_HK, newsList!![i].content_Type))
                        } else if (LocaleUtil.isSimplifiedChinese(context)) {
                            items.add(NewsItem(formatDate(newsList!![i].start_Date), newsList!![i].title_CN, newsList!![i].url_CN, newsList!![i].content_Type))
                        } else {
                            items.add(NewsItem(formatDate(newsList!![i].start_Date), newsList!![i].title_EN, newsList!![i].url_EN, newsList!![i].content_Type))
                        }
                    }
                }

                // Ends the outer loop at the last news; after the category branch, i already
                // equals this index.
                if (i == newsList!!.size - 1) {
                    break
                }
                i++
            }


        } catch (e: SQLException) {

        } finally {
            // Runs even when the catch swallows the exception, which keeps the helper released.
            OpenHelperManager.releaseHelper()
        }


        // Set only after both queries, so the adapter receives the finished items list.
        news_recycler_view.layoutManager = LinearLayoutManager(context)
        // The adapter is only set while the fragment has a context. Items already added before an
        // SQLException are still shown, because the news query's catch block is empty.
        context?.let { news_recycler_view.adapter = NewsAdapter(it, items, 1) }

        return rootView
    }
}
