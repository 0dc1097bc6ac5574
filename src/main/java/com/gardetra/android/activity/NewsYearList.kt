/*
 * Builds a list of year entries for the category named in the launching intent and shows it in a
 * RecyclerView. onCreate adds an all-years entry, then one entry per distinct year in cms_news, or
 * a counted range of years if that query throws SQLException. The database helper is taken during
 * the query and released in onDestroy only if it was taken.
 */
package com.gardetra.android.activity

import android.os.Bundle
import androidx.fragment.app.u0_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gardetra.android.R
import com.j256.ormlite.android.apptools.OpenHelperManager
import com.j256.ormlite.dao.Dao
import com.wdullaer.materialdatetimepicker.date.o_2
import app.database.DatabaseHelper
import app.listeners.BaseDrawerActivity
import app.pairs.YearCategory
import java.sql.SQLException
import java.util.ArrayList
import java.util.Calendar

class NewsYearList : BaseDrawerActivity() {

    var dao: Dao<*, *>? = null

    /**
     * Set only after getHelper returns, so onDestroy releases only a helper this activity took; it
     * stays false when the extras are missing and no query runs.
     */
    private var helperAcquired = false

    val items: java.util.ArrayList<YearCategory> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        inflateContent(R.layout.activity_simple_single_listings)

        val recyclerView = this.findViewById<RecyclerView>(R.id.recyclerView)

        val extras = intent
        val categoryId = extras.getStringExtra("catID")
        val categoryName = extras.getStringExtra("catName")
        val menuItems = items

        // Both extras must be non-empty; otherwise no entries are added and the adapter gets an
        // empty list.
        if (!categoryId.isNullOrEmpty() &&
            !categoryName.isNullOrEmpty()
        ) {
            val allYears = getString(R.string.all_years)
            // The all-years entry uses "0" as its id and always comes first.
            menuItems.add(YearCategory(allYears, "0", categoryId, categoryName))

            try {
                val dbHelper =
                    OpenHelperManager.getHelper(this,
                        DatabaseHelper::class.java
                    ) as DatabaseHelper
                helperAcquired = true
                val d = dbHelper.cmsNewsDao

                dao = d
                val sql =
                    "select distinct strftime('%Y', START_DATE) as yearStr FROM cms_news order by START_DATE ASC"

                val gdmc = d.queryRaw(sql)
                val rs = gdmc.results
                // Each row has one column, the year string from strftime, used as both label and
                // id; rows keep ascending START_DATE order.
                for (row in rs) {
                    val yearStr = row[0]
                    menuItems.add(YearCategory(yearStr, yearStr, categoryId, categoryName))
                }
            } catch (e: SQLException) {
                val calendar = Calendar.getInstance()
                val curYear = calendar[Calendar.YEAR]

                val startYear = 2013
                // The range includes both ends, so a current year two past the start gives three
                // entries.
                for (str in startYear..curYear) {
                    val year = str.toString()
                    menuItems.add(YearCategory(year, year, categoryId, categoryName))
                }
            }
        }

        recyclerView.layoutManager = LinearLayoutManager(this)

        val adapter = o_2(this, menuItems)
        recyclerView.adapter = adapter

        onBackPressedDispatcher.addCallback(u0_2(this, 2))
    }

    override fun onDestroy() {
        if (helperAcquired) {
            OpenHelperManager.releaseHelper()
            helperAcquired = false
        }
        super.onDestroy()
    }

}
