/*
 * Builds the local postal-service list shown in a RecyclerView from the ORMLite database. Rows
 * with DESTINATION "local" are read in ascending SEQ order and laid out in two sections: a header,
 * then rows with tracking 1, then a second header and rows with tracking 0. Each row contributes
 * the title and URL for the current locale. The database helper is acquired and released within
 * onCreateView.
 */
package com.gardetra.android.activity

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gardetra.android.R
import com.gardetra.android.dao.PostalService
import com.j256.ormlite.android.apptools.OpenHelperManager
import com.j256.ormlite.dao.Dao
import app.database.DatabaseHelper
import r2.LocaleUtil
import x3.ServiceItem
import y3.NewsAdapter
import java.util.ArrayList

class PostalServicesFragmentOne : Fragment() {

    // Properties that store a reference to the data layer
    var postalServices: List<PostalService>? = null
    /**
     * The DAO is cached on the helper, so the first caller creates it and later views reuse it.
     */
    var postalServiceDao: Dao<PostalService, *>? = null
    /**
     * Row count from the last query, used as the loop bound in both passes.
     */
    var serviceCount: Int = 0
    /**
     * Kept across view recreations, so it is cleared before each rebuild.
     */
    private var listItems : ArrayList<ServiceItem> = ArrayList()

    // Called to have the fragment instantiate its user interface view.
    // This is optional, and non-graphical fragments can return null.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceStateOne: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_postal_services_one,container,false)
        val recyclerView = view.findViewById<RecyclerView>(R.id.rv_news_fragment_postal_services_one)

        // Locale checking
        val config: Configuration = getResources().getConfiguration()
        config.locale.toString()
        getContext()!!.getResources().getConfiguration().locale.toString()

        // Without this, recreating the view would append a second copy of every item.
        listItems.clear()

        // Database
        val helper = OpenHelperManager.getHelper(getContext(), DatabaseHelper::class.java) as DatabaseHelper
        // Every getHelper call must be matched by releaseHelper; the finally releases it even when
        // a query throws SQLException.
        try {
            if (helper.postalServiceDao == null) {
                helper.postalServiceDao = helper.getDao(PostalService::class.java)
            }
            postalServiceDao = helper.postalServiceDao

            /*
            Select post office normal and certificated
            */
            val postalServiceQB = postalServiceDao?.queryBuilder()
            // Ascending SEQ keeps rows within each section in SEQ order.
            val postalServiceLocalOrderByQB = postalServiceQB?.orderBy("SEQ",true)

            var postalServiceWhere = postalServiceLocalOrderByQB?.where()

            // Only rows whose DESTINATION equals "local" are returned.
            postalServices = postalServiceWhere?.eq("DESTINATION", "local")?.query()
            serviceCount = postalServices!!.size
            postalServices!![0].tracking

            // Local
            getString(R.string.ser_cat_title1).let { ServiceItem(it, "serviceTitle") }.let {
            // The header passes the literal "serviceTitle" where data rows pass a URL.
            listItems.add(it) }

            // The range covers every index; when serviceCount is 0 it is empty and the loop is
            // skipped.
            for (i in 0..(serviceCount-1)) {
                postalServices!!.size
                val trackingTemp = postalServices!![i].tracking
                // Only tracking 1 here and 0 in the second pass, so a row with any other value is
                // in neither section. Example: rows in SEQ order with tracking 1, 0, 1 give
                // header, row0, row2, header, row1.
                if (trackingTemp == 1) {
                    when {
                        // Traditional Chinese is tested first, then Simplified, and every other
                        // locale gets the English fields.
                        LocaleUtil.isTraditionalChinese(context) -> {
                            val titleTemp = postalServices!![i].title_TC
                            val urlTemp = postalServices!![i].url_TC
                            listItems.add(ServiceItem(titleTemp, urlTemp))
                        }
                        LocaleUtil.isSimplifiedChinese(context) -> {
                            val titleTemp = postalServices!![i].title_SC
                            val urlTemp = postalServices!![i].url_SC
                            listItems.add(ServiceItem(titleTemp, urlTemp))
                        }
                        else -> {
                            val titleTemp = postalServices!![i].title_EN
                            val urlTemp = postalServices!![i].url_EN
                            listItems.add(ServiceItem(titleTemp, urlTemp))
                        }
                    }
                }
            }

            getString(R.string.ser_cat_title2).let { ServiceItem(it, "serviceTitle") }.let {
                listItems.add(it) }

            // Second pass over the same rows, this time keeping only tracking 0.
            for (i in 0..(serviceCount-1)) {
                val trackingTemp = postalServices!![i].tracking
                if (trackingTemp == 0) {
                    when {
                        LocaleUtil.isTraditionalChinese(context) -> {
                            val titleTemp = postalServices!![i].title_TC
                            val urlTemp = postalServices!![i].url_TC
                            listItems.add(ServiceItem(titleTemp, urlTemp))
                        }
                        LocaleUtil.isSimplifiedChinese(context) -> {
                            val titleTemp = postalServices!![i].title_SC
                            val urlTemp = postalServices!![i].url_SC
                            listItems.add(ServiceItem(titleTemp, urlTemp))
                        }
                        else -> {
                            val titleTemp = postalServices!![i].title_EN
                            val urlTemp = postalServices!![i].url_EN
                            listItems.add(ServiceItem(titleTemp, urlTemp))
                        }
                    }
                }
            }
        } catch (e: java.sql.SQLException) {
        } finally {
            // Released here because this fragment keeps no reference to the helper after the view
            // is built.
            OpenHelperManager.releaseHelper()
        }

        recyclerView.layoutManager = LinearLayoutManager(activity)

        // The adapter is built only when a context exists; this list passes 3, while the
        // international fragment passes 2.
        val adapter = context?.let { ctx -> listItems.let{
            NewsAdapter(
                ctx,
                listItems,
                3)} }
        // With no context the RecyclerView is left without an adapter.
        if (context!= null) {
            recyclerView.adapter = adapter
        }

        return view
    }



}
