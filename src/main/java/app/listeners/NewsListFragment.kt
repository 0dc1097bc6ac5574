/*
 * Builds the on-screen list of press news, optionally narrowed to one category and one year, from
 * an ORMLite-backed database. onCreateView drives everything. It reads "catID" and "year" from the
 * fragment arguments. When a category is set, it loads that category's assignment rows first. It
 * then loads press news newest first and turns each kept row into a NewsDetail in the current
 * language. The fields carry query results between these steps. Each database step borrows a
 * helper from OpenHelperManager and returns it in a finally block, so the two steps never hold a
 * helper at the same time.
 */
package app.listeners

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.PostalNewsAdapter
import app.database.DatabaseHelper
import app.util2.SyncHelper
import com.gardetra.android.R
import com.gardetra.android.dao.CmsNews
import com.gardetra.android.dao.CmsNewsCategoryAssigns
import com.j256.ormlite.android.apptools.OpenHelperManager
import com.j256.ormlite.dao.Dao
import java.sql.SQLException
import java.text.SimpleDateFormat
import java.util.Date

class NewsListFragment : Fragment() {

    /**
     * Assigned inside onCreateView before first use; reading it earlier throws because it is
     * lateinit.
     */
    lateinit var newsDao : Dao<CmsNews, *>
    lateinit var newsList : List<CmsNews>
    var categoryId: String? = null
    var year: String? = null
    /**
     * Both assignment fields are set only when categoryId is not "0", so code that reads them must
     * first check categoryAssignCount.
     */
    lateinit var categoryAssignDao : Dao<CmsNewsCategoryAssigns, *>
    lateinit var categoryAssigns : List<CmsNewsCategoryAssigns>
    /**
     * Zero selects the branches that ignore category. That happens when no category filter was
     * requested and also when the category has no assignment rows.
     */
    var categoryAssignCount = 0
    /**
     * onCreateView clears newsItems before refilling it, so each call starts from an empty list.
     */
    val newsItems = ArrayList<NewsDetail>()

    /**
     * A null bundle leaves categoryId and year unchanged. A missing key sets that field to null.
     */
    fun loadArguments(args: Bundle?) {
        if (args != null) {
            categoryId = args.getString("catID")
            year = args.getString("year")
        }
    }

    /**
     * A new formatter is built per call with the default locale and time zone, so a start date of
     * 5 March 2023 becomes "2023/03/05".
     */
    fun formatDate(date: Date): String {
        val formatter = SimpleDateFormat("yyyy/MM/dd")
        return formatter.format(date)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_news_list, container, false)
        val recyclerView = rootView.findViewById<View>(R.id.rv_newslist) as RecyclerView
        resources.configuration!!

        // The arguments are reloaded on every view creation, so the filters always follow the
        // current bundle.
        loadArguments(arguments)
        newsItems.clear()
        categoryId?.let { Log.d("Fragment Cat ID", it) }

        // "0" means no category filter. A null categoryId also passes this test, so the assignment
        // query runs when no catID argument was given.
        if(categoryId != "0"){
            val newsCategoryAssignDbHelper = OpenHelperManager.getHelper(context, DatabaseHelper::class.java)
            try {
                categoryAssignDao = newsCategoryAssignDbHelper.cmsNewsCategoryAssignsDao
                // The !! throws if any builder step returns null. Output order comes from the news
                // query, not from this NEWS_ID ordering.
                categoryAssigns = categoryAssignDao.queryBuilder()?.orderBy("NEWS_ID", false)?.where()?.eq("NEWS_CATEGORY_ID", categoryId)?.query()!!
                categoryAssignCount = categoryAssigns.size
                if(categoryAssignCount == 0){
                    // Execution continues after the toast with a count of 0, so the list then
                    // shows press news from every category.
                    Toast.makeText(context, getString(R.string.category_record_not_found), Toast.LENGTH_SHORT).show()
                }
            } catch (e: SQLException) {
                Log.e("NewsListFragment", "Category assignment query failed", e)
                // This returns before a layout manager or adapter is set; the finally block still
                // releases the helper first.
                return rootView
            } finally {
                // Pairs with getHelper above so the helper's use count drops back before the next
                // getHelper call.
                OpenHelperManager.releaseHelper()
            }
        }

        val newsDbHelper = OpenHelperManager.getHelper(context, DatabaseHelper::class.java)

        try {
            newsDao = newsDbHelper.cmsNewsDao
            // Only rows whose TYPE is "press" are kept, newest START_DATE first, so newsItems
            // follows that order.
            newsList = newsDao.queryBuilder()?.orderBy("START_DATE", false)?.where()?.eq("TYPE", "press")?.query()!!

            // For an empty newsList the range is 0..-1, which is empty, so nothing is added and
            // the adapter gets an empty list.
            for (i in 0..newsList.size -1 step 1){
                if(categoryAssignCount != 0){
                    // The year argument must be present and numeric. "0" means every year, and any
                    // other value is compared with the start date's calendar year.
                    if (year!!.toInt() != 0) {
                        // A news row is added once per matching assignment, so two assignment rows
                        // with the same news_ID give two list entries.
                        for (j in 0..categoryAssignCount-1 step 1) {
                            // Date.year counts from 1900, so a 2023 start date yields 123, and
                            // adding 1900 gives 2023 to compare with the year argument.
                            if (categoryAssigns[j].news_ID == newsList[i].id
                                && newsList[i].start_Date.year + 1900 == year!!.toInt()
                            ) {
                                // A "custom" row passes its localized content text as the third
                                // NewsDetail value. Every other content type passes its localized
                                // URL instead.
                                if(newsList[i].content_Type == "custom") {
                                    // Traditional Chinese is checked before Simplified Chinese.
                                    // Any locale matching neither falls through to the _EN fields.
                                    if (SyncHelper.isTraditionalChineseLocale(context)) {
                                        newsItems.add(NewsDetail(formatDate(newsList[i].start_Date), newsList[i].title_HK, newsList[i].content_HK, newsList[i].content_Type))
                                    } else if (SyncHelper.isSimplifiedChineseLocale(context)) {
                                        newsItems.add(NewsDetail(formatDate(newsList[i].start_Date), newsList[i].title_CN, newsList[i].content_CN, newsList[i].content_Type))
                                    } else { //English
                                        newsItems.add(NewsDetail(formatDate(newsList[i].start_Date), newsList[i].title_EN, newsList[i].content_EN, newsList[i].content_Type))
                                    }
                                }else{
                                    if (SyncHelper.isTraditionalChineseLocale(context)) {
                                        newsItems.add(NewsDetail(formatDate(newsList[i].start_Date), newsList[i].title_HK, newsList[i].url_HK, newsList[i].content_Type))
                                    } else if (SyncHelper.isSimplifiedChineseLocale(context)) {
                                        newsItems.add(NewsDetail(formatDate(newsList[i].start_Date), newsList[i].title_CN, newsList[i].url_CN, newsList[i].content_Type))
                                    } else { //English
                                        newsItems.add(NewsDetail(formatDate(newsList[i].start_Date), newsList[i].title_EN, newsList[i].url_EN, newsList[i].content_Type))
                                    }
                                }
                            }
                        }
                    } else {
                        // Category filter without a year filter: every matching assignment adds
                        // the row regardless of its start date.
                        for (j in 0..categoryAssignCount-1 step 1) {
                            if (categoryAssigns[j].news_ID == newsList[i].id) {
                                if(newsList[i].content_Type == "custom") {
                                    if (SyncHelper.isTraditionalChineseLocale(context)) {
                                        newsItems.add(NewsDetail(formatDate(newsList[i].start_Date), newsList[i].title_HK, newsList[i].content_HK, newsList[i].content_Type))
                                    } else if (SyncHelper.isSimplifiedChineseLocale(context)) {
                                        newsItems.add(NewsDetail(formatDate(newsList[i].start_Date), newsList[i].title_CN, newsList[i].content_CN, newsList[i].content_Type))
                                    } else { //English
                                        newsItems.add(NewsDetail(formatDate(newsList[i].start_Date), newsList[i].title_EN, newsList[i].content_EN, newsList[i].content_Type))
                                    }
                                }else{
                                    if (SyncHelper.isTraditionalChineseLocale(context)) {
                                        newsItems.add(NewsDetail(formatDate(newsList[i].start_Date), newsList[i].title_HK, newsList[i].url_HK, newsList[i].content_Type))
                                    } else if (SyncHelper.isSimplifiedChineseLocale(context)) {
                                        newsItems.add(NewsDetail(formatDate(newsList[i].start_Date), newsList[i].title_CN, newsList[i].url_CN, newsList[i].content_Type))
                                    } else { //English
                                        newsItems.add(NewsDetail(formatDate(newsList[i].start_Date), newsList[i].title_EN, newsList[i].url_EN, newsList[i].content_Type))
                                    }
                                }
                            }
                        }
                    }
                }else{
                    // No category filter is applied here, and only the year test can drop a row.
                    if (year!!.toInt() != 0) {
                        if (newsList[i].start_Date.year + 1900 == year!!.toInt()) {
                            if (newsList[i].content_Type == "custom") {
                                if (SyncHelper.isTraditionalChineseLocale(context)) {
                                    newsItems.add(NewsDetail(formatDate(newsList[i].start_Date), newsList[i].title_HK, newsList[i].content_HK, newsList[i].content_Type))
                                } else if (SyncHelper.isSimplifiedChineseLocale(context)) {
                                    newsItems.add(NewsDetail(formatDate(newsList[i].start_Date), newsList[i].title_CN, newsList[i].content_CN, newsList[i].content_Type))
                                } else { //English
                                    newsItems.add(NewsDetail(formatDate(newsList[i].start_Date), newsList[i].title_EN, newsList[i].content_EN, newsList[i].content_Type))
                                }
                            } else {
                                if (SyncHelper.isTraditionalChineseLocale(context)) {
                                    newsItems.add(NewsDetail(formatDate(newsList[i].start_Date), newsList[i].title_HK, newsList[i].url_HK, newsList[i].content_Type))
                                } else if (SyncHelper.isSimplifiedChineseLocale(context)) {
                                    newsItems.add(NewsDetail(formatDate(newsList[i].start_Date), newsList[i].title_CN, newsList[i].url_CN, newsList[i].content_Type))
                                } else { //English
                                    newsItems.add(NewsDetail(formatDate(newsList[i].start_Date), newsList[i].title_EN, newsList[i].url_EN, newsList[i].content_Type))
                                }
                            }
                        }
                    } else {
                        // Neither filter applies, so every press row is added exactly once.
                        if (newsList[i].content_Type == "custom") {
                            if (SyncHelper.isTraditionalChineseLocale(context)) {
                                newsItems.add(NewsDetail(formatDate(newsList[i].start_Date), newsList[i].title_HK, newsList[i].content_HK, newsList[i].content_Type))
                            } else if (SyncHelper.isSimplifiedChineseLocale(context)) {
                                newsItems.add(NewsDetail(formatDate(newsList[i].start_Date), newsList[i].title_CN, newsList[i].content_CN, newsList[i].content_Type))
                            } else { //English
                                newsItems.add(NewsDetail(formatDate(newsList[i].start_Date), newsList[i].title_EN, newsList[i].content_EN, newsList[i].content_Type))
                            }
                        } else {
                            if (SyncHelper.isTraditionalChineseLocale(context)) {
                                newsItems.add(NewsDetail(formatDate(newsList[i].start_Date), newsList[i].title_HK, newsList[i].url_HK, newsList[i].content_Type))
                            } else if (SyncHelper.isSimplifiedChineseLocale(context)) {
                                newsItems.add(NewsDetail(formatDate(newsList[i].start_Date), newsList[i].title_CN, newsList[i].url_CN, newsList[i].content_Type))
                            } else { //English
                                newsItems.add(NewsDetail(formatDate(newsList[i].start_Date), newsList[i].title_EN, newsList[i].url_EN, newsList[i].content_Type))
                            }
                        }
                    }
                }

            }
        } catch (e: SQLException) {
            // Items added before the failure stay in newsItems and are still handed to the adapter
            // below.
            Log.e("NewsListFragment", "Failed to load news", e)
        } finally {
            OpenHelperManager.releaseHelper()
        }

        recyclerView.layoutManager = LinearLayoutManager(context)
        // context is null when the fragment is not attached; then no adapter is set and the list
        // shows nothing.
        if (context != null) {
            recyclerView.adapter = PostalNewsAdapter(context!!, newsItems, 1)
        }

        return rootView
    }
}
