/*
 * Shows a year's news for one category in a tabbed ViewPager, with a banner ad below. Category and
 * year come from intent extras; the year falls back to the newest START_DATE in cms_news, or to
 * the current year. onResume cancels earlier loads and, when the network is up, starts one
 * NewsLoadTask on the thread pool, and onPause cancels the tracked tasks. The year button hands
 * the current category to NewsYearList and closes this screen.
 */
package com.gardetra.android.activity

import app.adapter.NewsPagerAdapter
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import androidx.viewpager.widget.ViewPager
import com.google.android.datatransport.runtime.scheduling.jobscheduling.b_2
import com.google.android.material.tabs.TabLayout
import com.gardetra.android.R
import com.gardetra.android.ads.AdHelper
import com.gardetra.android.ads.AdSourceMode
import com.gardetra.android.ads.view.AlternativeSourceAdView
import com.j256.ormlite.android.apptools.OpenHelperManager
import com.j256.ormlite.dao.Dao
import app.database.DatabaseHelper
import app.util2.SyncHelper
import app.braravel.NewsLoadTask
import app.listeners.BaseDrawerActivity
import app.util.PostalLinks
import java.sql.SQLException
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap

class NNewsActivity : BaseDrawerActivity()
{
    /**
     * Set as a side effect of reading year; null until then.
     */
    var newsDao: Dao<*, *>? = null

    var adView: AlternativeSourceAdView? = null

    /**
     * Holds the loads started in onResume, so onPause and the next onResume can cancel them.
     */
    var loadTasks = ArrayList<AsyncTask<*, *, *>>()

    fun catClick(v: View?)
    {
        // Only the newsYear button is handled; other views and null do nothing.
        when (v?.id)
        {
            R.id.newsYear ->
            {
                val intent = Intent(this, NewsYearList::class.java)
                intent.putExtra("catID", catId)

                val noCatId = getString(R.string.news_no_cat_id)
                val catName = this.intent.getStringExtra("catName")
                // Without a catName extra, the no-category string is passed instead.
                intent.putExtra("catName", catName ?: noCatId)
                startActivity(intent)
                finish()
            }
        }
    }

    /**
     * Reads the catID extra. A missing extra and an extra equal to news_no_cat_id both give "0".
     */
    val catId: String
        get()
        {
            val intent = intent
            val catId = intent.getStringExtra("catID") ?: "0"
            if (catId == getString(R.string.news_no_cat_id))
            {
                return "0"
            }
            return catId
        }

    // readonly
    val year: String
        get()
        {
            try
            {
                val helper = OpenHelperManager.getHelper(this, DatabaseHelper::class.java)
                newsDao = helper.getCmsNewsDao()
                // This runs a query on every read of year. An explicit "year" extra always wins
                // over the newest START_DATE year in cms_news; with no news yet, the current year.
                val queryRaw = newsDao!!.queryRaw("select strftime('%Y', max(START_DATE)) as yearStr FROM cms_news;")
                val result = queryRaw.results
                // Row 0 holds the single aggregate column, which is null when cms_news has no
                // START_DATE values.
                val current = result[0] as Array<String?>
                return intent.getStringExtra("year") ?: current[0]
                        ?: Calendar.getInstance()[Calendar.YEAR].toString()
            }
            catch (ex: SQLException)
            {
                // A failed query skips the table and uses only the extra or the current year.
                return intent.getStringExtra("year")
                        ?: Calendar.getInstance()[Calendar.YEAR].toString()
            }

        }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        inflateContent(2131558716)
        setupNewsViews()
    }

    private fun setupNewsViews()
    {
        val newsYear = findViewById<Button>(R.id.newsYear)
        val vp = findViewById<ViewPager>(R.id.vpNews)
        val tabLayout = findViewById<TabLayout>(R.id.newsTabManager)
        // Each read of year reruns the query, four times in this method. year must parse as an
        // integer. A "year" extra of "0" shows the current year on the button, while the adapter
        // still gets "0".
        if (Integer.parseInt(year) != 0) newsYear.text = year
        else newsYear.text = Calendar.getInstance()[Calendar.YEAR].toString()

        Log.d("News Select year ", year)

        val adapter = NewsPagerAdapter(supportFragmentManager, this, catId, year)
        vp.adapter = adapter
        tabLayout.setupWithViewPager(vp)

        // tabIndex selects the starting page, 0 by default, with no scroll animation.
        val selectedCatId = intent.getIntExtra("tabIndex", 0)
        vp.setCurrentItem(selectedCatId, false)

        adView = findViewById(R.id.newsAdView)
        // AutoSwitch loads with true and SingleSource with false. Any other mode hides the ad
        // view.
        when (AdHelper.getAdMode(this, AdSourceMode.INFO_ID_07_NEWS_BANNER))
        {
            AdSourceMode.AutoSwitch -> adView?.loadAd(this, true)
            AdSourceMode.SingleSource -> adView?.loadAd(this, false)
            else -> adView?.visibility = View.GONE
        }
        android.util.Log.d("activity Cat ID:", catId)
    }

    override fun onPause()
    {
        super.onPause()
        cancelTasks()
    }

    override fun onResume()
    {
        super.onResume()
        logScreen("news")
        // Earlier loads are cancelled before a new one starts.
        cancelTasks()

        if (PostalLinks.isNetworkAvailable(applicationContext))
        {
            // The list is replaced rather than cleared, so the cancelled tasks are dropped here.
            loadTasks = ArrayList()

            val paramInfo = SyncHelper.getUserDataInfo(this)
            val responseHandler = b_2(this, 21)

            // The task's fields are set before executeOnExecutor, and outParams starts empty.
            val task = NewsLoadTask(0)
            val outParams = HashMap<Any, Any>()
            task.context = paramInfo
            task.target = responseHandler
            task.result = outParams
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
            loadTasks.add(task)
        }
    }

    fun cancelTasks()
    {
        try
        {
            val taskSize = loadTasks.size
            for (i in 0 until taskSize)
            {
                val task = loadTasks[i]
                // cancel(true) may interrupt a running task. An exception stops the loop at that
                // task and is only logged.
                task.cancel(true)
            }
        }
        catch (ex: Exception)
        {
            ex.printStackTrace()
        }

    }

    companion object
    {
        const val DEFAULT_FLAG = 0
    }
}
