/*
 * Shows international postal services as a two-section list plus a WebView intro fed by an
 * activity-scoped TrackingViewModel. onCreateView acquires the database helper, queries
 * DESTINATION "international" rows by ascending SEQ, and fills the list with tracked rows first
 * and untracked rows after, in locale-specific text. onResume asks the view model for the
 * "major_international" data set, and the observer renders the result into the WebView. Unlike the
 * local fragment, the helper is kept for the view's lifetime and released in onDestroyView.
 */
package com.gardetra.android.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.lifecycle.ViewModelProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gardetra.android.R
import com.gardetra.android.dao.PostalService
import com.j256.ormlite.android.apptools.OpenHelperManager
import com.j256.ormlite.dao.Dao
import app.database.DatabaseHelper
import org.json.JSONObject
import r2.LocaleUtil
import v4.TrackingViewModel
import x3.ServiceItem
import y3.NewsAdapter
import java.util.ArrayList

class PostalServicesFragmentTwo : Fragment() {
    // Properties
    var postalServices: List<PostalService>? = null
    var postalServiceDao: Dao<PostalService, *>? = null
    var serviceCount: Int = 0
    private var listItems : ArrayList<ServiceItem> = ArrayList()
    /**
     * Assigned in onCreateView; the observer's safe call does nothing while it is null.
     */
    private var webView: WebView? = null
    /**
     * Holds the helper so onDestroyView can release it; it is reset to null after release.
     */
    private var databaseHelper: DatabaseHelper? = null

    // ViewModel
    private var viewModel: TrackingViewModel? = null
    /**
     * A single observer instance bound to viewLifecycleOwner, so it is removed automatically when
     * the view is destroyed.
     */
    val observer = Observer<JSONObject?> { newsJSON ->
        if (newsJSON != null) {
            // optString returns an empty string when the key is absent, giving an empty body. The
            // asset base URL makes the relative custom.css link resolve inside
            // assets/contentEx/html.
            webView?.loadDataWithBaseURL("file:///android_asset/contentEx/html/","<html><head><link rel=\"stylesheet\" type=\"text/css\" href=\"custom.css\" /></head><body>${newsJSON.optString(NETWORK_KEY_DATA_NODE)}</body></html>", "text/html; charset=utf-8", "UTF8", null)
        }
    }

    // Called to have the fragment instantiate its user interface view.
    // This is optional, and non-graphical fragments can return null.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_postal_services_two,container,false)
        val recyclerView = view.findViewById<RecyclerView>(R.id.rv_news_fragment_postal_services_two)
        // Must be set before the observer fires, which is why it is found before observation
        // starts.
        webView = view.findViewById(R.id.wv_news_intro_fragment_postal_services_two)

        // Database
        val helper = OpenHelperManager.getHelper(getContext(), DatabaseHelper::class.java) as DatabaseHelper
        databaseHelper = helper
        // The view model comes from the activity, so fragments in the same activity share it and
        // its LiveData.
        try {
            /*
            Setup the ViewModel
            */
            viewModel = ViewModelProvider(requireActivity()).get(TrackingViewModel::class.java)
            // Setup LiveData observation relationship
            viewModel?.trackingProvider?.observe(viewLifecycleOwner, observer)

            /*
            Get the data from the database
            */
            if (databaseHelper != null) {
                // The DAO is created once on the helper and reused on later views.
                if (databaseHelper!!.postalServiceDao == null) {
                    databaseHelper!!.postalServiceDao = databaseHelper!!.getDao(PostalService::class.java)
                }
            }
            postalServiceDao = databaseHelper?.postalServiceDao

            /*
            Select post office normal and certificated international
            */
            postalServices = postalServiceDao
                ?.queryBuilder()
                ?.orderBy("SEQ",true)
                ?.where()
                ?.eq("DESTINATION", "international")
                ?.query()
            // Row count from the query, used as the bound for both loops.
            serviceCount = postalServices!!.size
            postalServices!![0].tracking

            // International
            listItems.clear()
            // The header passes the literal "internationalTitle" where rows pass a URL.
            getString(R.string.ser_cat_title1).let { ServiceItem(it, "internationalTitle") }.let {
                listItems.add(it) }

            for (i in 0..(serviceCount-1)) {
                postalServices!!.size
                val trackingTemp = postalServices!![i].tracking
                // Rows with tracking 1 go under the first header, and rows with 0 go under the
                // second. Any other value appears in neither.
                if (trackingTemp == 1) {
                    when {
                        // Traditional Chinese wins, then Simplified; all other locales use the
                        // English title and URL.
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

            getString(R.string.ser_cat_title2).let { ServiceItem(it, "internationalTitle") }.let {
                listItems.add(it) }

            // Second pass over the same rows, now keeping only tracking 0.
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
        }

        recyclerView.layoutManager = LinearLayoutManager(activity)
        // The adapter is built only with a context, and its third argument is 2 here.
        val adapter = context?.let { ctx -> listItems.let{
            NewsAdapter(
                ctx,
                listItems,
                2)
        } }
        if (context!= null) {
            recyclerView.adapter = adapter
        }

        return view
    }

    /**
     * Releases the helper acquired in onCreateView; the null check and the reset pair one release
     * with each acquisition.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper()
            databaseHelper = null
        }
    }

    /**
     * Fetches on every resume, so returning to the fragment refreshes the intro; the data arrives
     * through the observer.
     */
    override fun onResume() {
        super.onResume()
        // Skipped when the fragment has no context.
        context?.let { viewModel?.fetchTrackingDataSet(it, "major_international") }
    }
}
