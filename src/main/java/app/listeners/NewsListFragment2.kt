/*
 * Builds a scrolling list of notices, filtered by an optional category and year taken from the
 * fragment arguments "catID" and "year". onCreateView reads those arguments first. When the
 * category is not "0", it loads that category's assignment rows. It then loads every notice of
 * TYPE "notice", newest first, and keeps those that pass the category and year tests. Each kept
 * notice becomes a NewsDetail with the formatted start date, a title, either body text or a URL,
 * and the content type, in the language chosen by SyncHelper's locale checks; the items list then
 * goes to a PostalNewsAdapter.
 */
package app.listeners

import android.annotation.SuppressLint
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
import app.adapter.PostalNewsAdapter
import app.database.DatabaseHelper
import app.util2.SyncHelper
import com.gardetra.android.dao.CmsNews
import com.gardetra.android.dao.CmsNewsCategoryAssigns
import com.j256.ormlite.android.apptools.OpenHelperManager
import com.j256.ormlite.dao.Dao
import java.sql.SQLException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

class NewsListFragment2 : Fragment() {

    /**
     * DAO and result of the notice query, reassigned on each onCreateView and used only inside it.
     */
    var newsDao : Dao<CmsNews, Int>? = null
    var newsList : List<CmsNews>? = null

    /**
     * Category filter from the "catID" argument. "0" skips the assignment query, and any other
     * value, including null, runs it.
     */
    private var categoryId: String? = null

    /**
     * Year filter from the "year" argument, read as a number, where 0 means every year. It must
     * hold a numeric string before the notice loop runs, because it is converted with toInt and
     * non-null assertions.
     */
    private var year: String? = null

    /**
     * Assignment rows for the chosen category. They link a category to notices by news_ID, which
     * is compared with CmsNews.id.
     */
    var assignDao : Dao<CmsNewsCategoryAssigns, Int>? = null
    var assignList : List<CmsNewsCategoryAssigns>? = null
    /**
     * Number of assignment rows found. It starts at 0 and only the category branch of onCreateView
     * sets it, so a "0" category keeps whatever value it already held. The value also picks the
     * filtering branch in the notice loop.
     */
    var assignCount : Int = 0

    // Loads the given arguments
    private fun loadArguments(args: Bundle?) {
        // A null Bundle leaves both filters at their previous values, which are null on a fresh
        // fragment.
        if (args != null) {
            this.categoryId = args.getString ("catID")
            this.year = args.getString("year")
        }
    }

    /**
     * The pattern has only numeric fields, so the default locale does not change the month or day
     * text. A start date of 5 March 2019 gives "2019/03/05", and zero-padded year/month/day text
     * sorts the same way the dates do.
     */
    @SuppressLint("SimpleDateFormat")
    private fun formatDate(dateToFormat: Date): String {
        val formatter = "yyyy/MM/dd"
        val sdf = SimpleDateFormat(formatter)
        return sdf.format(dateToFormat).toString()
    }

    /**
     * This list lives as long as the fragment, not the view. onCreateView clears it before
     * refilling it.
     */
    private val items: MutableList<NewsDetail> = ArrayList()

    /**
     * Rebuilds items from the database each time the view is created. The database work runs on
     * the calling thread, with two separate helper acquisitions, each released in its own finally
     * block.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false, so the fragment returns the view and the framework attaches it to
        // the container.
        val root_view = inflater.inflate(R.layout.fragment_testing_newslist, container, false)

        val recyclerView = root_view.findViewById<RecyclerView>(R.id.recyclerView)

        resources.configuration!!

        // The arguments must be loaded before the category test and the year checks below, which
        // read categoryId and year.
        loadArguments(arguments)

        // Clearing before the queries means a recreated view starts from an empty list rather than
        // appending to the previous view's entries.
        items.clear()

        // Logged only when a category id is present, since Log.d takes a non-null message here.
        categoryId?.let { Log.d("Fragment Cat ID", it) }

        // Only a category of exactly "0" means all categories. A null id is not equal to "0", so
        // it also takes this branch.
        if (categoryId != "0")
        {
            // OpenHelperManager hands out one shared helper and counts each getHelper call, so
            // each call here is paired with a releaseHelper call.
            val assignHelper = OpenHelperManager.getHelper(context, DatabaseHelper::class.java) as DatabaseHelper

            // If either query throws, the error is logged and no notice is listed.
            try {
                assignDao = assignHelper.cmsNewsCategoryAssignsDao
                // Loads the assignment rows whose NEWS_CATEGORY_ID equals the chosen category,
                // ordered by NEWS_ID descending. That order does not set the display order,
                // because the notice loop below walks the notices and only searches these rows.
                assignList = assignDao!!.queryBuilder().orderBy("NEWS_ID", false).where().eq("NEWS_CATEGORY_ID", this.categoryId).query()
                assignCount = assignList!!.size

                if (assignCount == 0)
                {
                    // After the toast, assignCount stays 0, so the loop below takes the
                    // all-categories path.
                    Toast.makeText(context, getString(R.string.category_empty), Toast.LENGTH_SHORT).show()
                }
            }
            catch (e: SQLException) {
                Log.e("NewsListFragment2", "Category assignment query failed", e)
                // Returning here leaves the RecyclerView without a layout manager or adapter, so
                // nothing is listed. The finally block still releases the helper before the return
                // completes.
                return root_view
            }
            finally {
                // Balances the getHelper call just above, whether the query succeeded, threw, or
                // returned early.
                OpenHelperManager.releaseHelper()
            }
        }

        // A second acquisition of the shared helper, released in the finally block at the end of
        // the notice work.
        val helper = OpenHelperManager.getHelper(context, DatabaseHelper::class.java) as DatabaseHelper

        try {
            newsDao = helper.cmsNewsDao
            // Loads only rows whose TYPE is "notice", ordered by START_DATE descending. Because
            // items are appended in this loop order, the list shows newest first in every branch.
            newsList = newsDao!!.queryBuilder().orderBy("START_DATE", false).where().eq("TYPE", "notice").query()

            // Each notice goes through one of four paths: category and year, category only, year
            // only, or neither. A non-zero assignCount means a category filter, and a year other
            // than 0 means a year filter.
            for (i in 0 until newsList!!.size) {
                // A count of 0 covers "all categories" and a selected category with no
                // assignments. Both show every notice, so an empty category shows the toast and
                // then the full list.
                if (assignCount != 0) // category selected
                {
                    if (year!!.toInt() != 0) // exact year and category selected
                    {
                        // Adds one item for each assignment row whose news_ID equals this notice's
                        // id. A notice with no matching row in the chosen category is not shown.
                        for (j in 0 until assignCount)
                        {
                            if (assignList!![j].news_ID == newsList!![i].id)
                            {
                                // The year test compares whole calendar years. For a notice
                                // starting in 2019, Date.year is 119, and 119 + 1900 = 2019
                                // matches a "year" argument of "2019".
                                if (newsList!![i].start_Date.year+1900 == year!!.toInt()) // Date.year counts from 1900
                                {
                                    // For "custom" notices the third NewsDetail field holds the body
                                    // text, and for every other type it holds a URL. content_Type
                                    // is passed along so the two cases stay distinguishable.
                                    if (newsList!![i].content_Type == "custom")
                                    {
                                        // The locale checks run in this order, Traditional Chinese
                                        // first, then Simplified Chinese. Any other locale falls
                                        // through to the _EN fields. The same three-way choice
                                        // repeats in every branch below.
                                        if (SyncHelper.isTraditionalChineseLocale(context))
                                        {
                                            items.add(NewsDetail(formatDate(newsList!![i].start_Date), newsList!![i].title_HK, newsList!![i].content_HK, newsList!![i].content_Type))
                                        }
                                        else if (SyncHelper.isSimplifiedChineseLocale(context))
                                        {
                                            items.add(NewsDetail(formatDate(newsList!![i].start_Date), newsList!![i].title_CN, newsList!![i].content_CN, newsList!![i].content_Type))
                                        }
                                        else
                                        {
                                            items.add(NewsDetail(formatDate(newsList!![i].start_Date), newsList!![i].title_EN, newsList!![i].content_EN, newsList!![i].content_Type))
                                        }
                                    }
                                    else
                                    {
                                        if (SyncHelper.isTraditionalChineseLocale(context))
                                        {
                                            items.add(NewsDetail(formatDate(newsList!![i].start_Date), newsList!![i].title_HK, newsList!![i].url_HK, newsList!![i].content_Type))
                                        }
                                        else if (SyncHelper.isSimplifiedChineseLocale(context))
                                        {
                                            items.add(NewsDetail(formatDate(newsList!![i].start_Date), newsList!![i].title_CN, newsList!![i].url_CN, newsList!![i].content_Type))
                                        }
                                        else
                                        {
                                            items.add(NewsDetail(formatDate(newsList!![i].start_Date), newsList!![i].title_EN, newsList!![i].url_EN, newsList!![i].content_Type))
                                        }
                                    }
                                }
                            }
                        }

                    }
                    else // year all and category selected
                    {
                        // The same assignment match as the year branch, but without the start-date
                        // test, so every notice in the category is added.
                        for (j in 0 until assignCount)
                        {
                            if (assignList!![j].news_ID == newsList!![i].id)
                            {
                                // As in the year branch, "custom" notices carry the content_
                                // fields and all others the url_ fields.
                                if (newsList!![i].content_Type == "custom")
                                {
                                    if (SyncHelper.isTraditionalChineseLocale(context))
                                    {
                                        items.add(NewsDetail(formatDate(newsList!![i].start_Date), newsList!![i].title_HK, newsList!![i].content_HK, newsList!![i].content_Type))
                                    }
                                    else if (SyncHelper.isSimplifiedChineseLocale(context))
                                    {
                                        items.add(NewsDetail(formatDate(newsList!![i].start_Date), newsList!![i].title_CN, newsList!![i].content_CN, newsList!![i].content_Type))
                                    }
                                    else
                                    {
                                        items.add(NewsDetail(formatDate(newsList!![i].start_Date), newsList!![i].title_EN, newsList!![i].content_EN, newsList!![i].content_Type))
                                    }
                                }
                                else
                                {
                                    if (SyncHelper.isTraditionalChineseLocale(context))
                                    {
                                        items.add(NewsDetail(formatDate(newsList!![i].start_Date), newsList!![i].title_HK, newsList!![i].url_HK, newsList!![i].content_Type))
                                    }
                                    else if (SyncHelper.isSimplifiedChineseLocale(context))
                                    {
                                        items.add(NewsDetail(formatDate(newsList!![i].start_Date), newsList!![i].title_CN, newsList!![i].url_CN, newsList!![i].content_Type))
                                    }
                                    else
                                    {
                                        items.add(NewsDetail(formatDate(newsList!![i].start_Date), newsList!![i].title_EN, newsList!![i].url_EN, newsList!![i].content_Type))
                                    }
                                }
                            }
                        }
                    }
                }
                else // Category all
                {
                    // With no category filter, each notice is checked only against the year, using
                    // the same 1900 offset on Date.year.
                    if (year!!.toInt() != 0) // exact year selected and category all
                    {
                        if (newsList!![i].start_Date.year+1900 == year!!.toInt()) {
                            // The same split between content_ and url_ fields. Only the title and
                            // the third field vary by locale, while the formatted date and
                            // content_Type are the same in every case.
                            if (newsList!![i].content_Type == "custom") {
                                if (SyncHelper.isTraditionalChineseLocale(context)) {
                                    items.add(
                                        NewsDetail(
                                            formatDate(newsList!![i].start_Date),
                                            newsList!![i].title_HK, newsList!![i].content_HK, newsList!![i].content_Type
                                        )
                                    )
                                } else if (SyncHelper.isSimplifiedChineseLocale(context)) {
                                    items.add(
                                        NewsDetail(
                                            formatDate(newsList!![i].start_Date),
                                            newsList!![i].title_CN,
                                            newsList!![i].content_CN, newsList!![i].content_Type
                                        )
                                    )
                                } else {
                                    items.add(
                                        NewsDetail(
                                            formatDate(newsList!![i].start_Date),
                                            newsList!![i].title_EN,
                                            newsList!![i].content_EN, newsList!![i].content_Type
                                        )
                                    )
                                }
                            } else {
                                if (SyncHelper.isTraditionalChineseLocale(context)) {
                                    items.add(
                                        NewsDetail(
                                            formatDate(newsList!![i].start_Date),
                                            newsList!![i].title_HK, newsList!![i].url_HK, newsList!![i].content_Type
                                        )
                                    )
                                } else if (SyncHelper.isSimplifiedChineseLocale(context)) {
                                    items.add(
                                        NewsDetail(
                                            formatDate(newsList!![i].start_Date),
                                            newsList!![i].title_CN,
                                            newsList!![i].url_CN, newsList!![i].content_Type
                                        )
                                    )
                                } else {
                                    items.add(
                                        NewsDetail(
                                            formatDate(newsList!![i].start_Date),
                                            newsList!![i].title_EN,
                                            newsList!![i].url_EN, newsList!![i].content_Type
                                        )
                                    )
                                }
                            }
                        }
                    }
                    else // all years and category all
                    {
                        // With neither filter, every notice returned by the query becomes an item,
                        // in start-date order.
                        if (newsList!![i].content_Type == "custom") {
                            if (SyncHelper.isTraditionalChineseLocale(context)) {
                                items.add(
                                    NewsDetail(
                                        formatDate(newsList!![i].start_Date),
                                        newsList!![i].title_HK, newsList!![i].content_HK, newsList!![i].content_Type
                                    )
                                )
                            } else if (SyncHelper.isSimplifiedChineseLocale(context)) {
                                items.add(
                                    NewsDetail(
                                        formatDate(newsList!![i].start_Date),
                                        newsList!![i].title_CN,
                                        newsList!![i].content_CN, newsList!![i].content_Type
                                    )
                                )
                            } else {
                                items.add(
                                    NewsDetail(
                                        formatDate(newsList!![i].start_Date),
                                        newsList!![i].title_EN,
                                        newsList!![i].content_EN, newsList!![i].content_Type
                                    )
                                )
                            }
                        } else {
                            // Notices whose content_Type is not "custom" get the localized url_
                            // field as their third value.
                            if (SyncHelper.isTraditionalChineseLocale(context)) {
                                items.add(
                                    NewsDetail(
                                        formatDate(newsList!![i].start_Date),
                                        newsList!![i].title_HK, newsList!![i].url_HK, newsList!![i].content_Type
                                    )
                                )
                            } else if (SyncHelper.isSimplifiedChineseLocale(context)) {
                                items.add(
                                    NewsDetail(
                                        formatDate(newsList!![i].start_Date),
                                        newsList!![i].title_CN,
                                        newsList!![i].url_CN, newsList!![i].content_Type
                                    )
                                )
                            } else {
                                items.add(
                                    NewsDetail(
                                        formatDate(newsList!![i].start_Date),
                                        newsList!![i].title_EN,
                                        newsList!![i].url_EN, newsList!![i].content_Type
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
        catch (e: SQLException) {
        }
        finally {
            // Balances the getHelper call made before the notice query. It runs even when the
            // query throws, in which case items holds whatever was added before the failure.
            OpenHelperManager.releaseHelper()
        }

        // The layout manager is set whenever the notice stage is reached, even if no items were
        // added.
        recyclerView.layoutManager = LinearLayoutManager(context)
        // The adapter is created only while the fragment has a context. Without one, the list has
        // a layout manager but no adapter.
        if (context != null) {
            // The adapter receives the fragment's items list itself, together with the constant 1,
            // whose meaning is defined by PostalNewsAdapter.
            val adapter = PostalNewsAdapter(context!!, items, 1)
            recyclerView.adapter = adapter
        }

        return root_view
    }
}
