/*
 * Shows postage options for one parcel described by intent extras: the destination country's
 * localized name, weight, size and tracking choice are displayed, and the same values are handed
 * to a PostageServiceTask that also receives this activity. Results are kept in the items list,
 * which PostalStationAdapter reads directly, so sortItems and updateList need to run after items
 * change for the list to show them. The view model's statusLive drives an observer and also
 * supplies the adapter's filter on each updateList call. A background job on the view model's
 * taskRunner starts once per creation.
 */
package com.gardetra.android.activity

import app.adapter.PostalStationAdapter
import android.app.AlertDialog
import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.RadioGroup
import android.widget.TextView
import androidx.coordinatorlayout.widget.i_2
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.compat.CompatHolder
import com.google.firebase.crashlytics.internal.common.g_2
import com.gardetra.android.R
import app.dialog.AppHelper
import executor.BackgroundExecutor
import java.util.Collections
import app.listeners.BaseDrawerActivity
import app.listeners.CheckedChangeHandler
import app.listeners.LiveDataObserver
import app.model.LocalizedName
import org.json.JSONException
import app.postal.PostageServiceCache
import app.postal.PostalStore
import app.scan.DatabaseHelper
import app.braravel.PostageServiceTask
import app.viewmodel.PostageServiceViewModel

class PostageServiceActivity : BaseDrawerActivity() {
    @JvmField
    var pageLoader: PostageServiceCache? = null
    var adapter: PostalStationAdapter? = null
    @JvmField
    var recyclerView: RecyclerView? = null
    @JvmField
    var items = ArrayList<Any>()
    @JvmField
    var serviceViewModel: PostageServiceViewModel? = null
    @JvmField
    var dialog: AlertDialog? = null
    @JvmField
    var destinationView: TextView? = null
    @JvmField
    var weightView: TextView? = null
    @JvmField
    var weightUnitView: TextView? = null
    @JvmField
    var trackingView: TextView? = null
    @JvmField
    var sizeView: TextView? = null
    @JvmField
    var sizeContainer: View? = null
    @JvmField
    var radioGroup: RadioGroup? = null
    @JvmField
    var countryName: String? = null
    @JvmField
    var destinationCode: String? = null
    @JvmField
    var weight: String? = null
    @JvmField
    var weightUnit: String? = null
    @JvmField
    var length: String? = null
    @JvmField
    var width: String? = null
    @JvmField
    var height: String? = null
    @JvmField
    var withTracking = false
    @JvmField
    var withOutTracking = false
    @JvmField
    var progressBar: ProgressBar? = null
    val observer: LiveDataObserver = LiveDataObserver(this, 1)
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val content = inflateContent(R.layout.activity_postage_service)
        destinationView = content.findViewById<View?>(R.id.destinationView) as TextView?
        weightView = content.findViewById<View?>(R.id.weightView) as TextView?
        weightUnitView = content.findViewById<View?>(R.id.weightUnitView) as TextView?
        sizeContainer = content.findViewById(R.id.sizeContainer)
        sizeView = content.findViewById<View?>(R.id.sizeView) as TextView?
        trackingView = content.findViewById<View?>(R.id.trackingView) as TextView?
        val viewOneCouponCal =
            content.findViewById<View?>(R.id.viewOneCoupon_cal) as TextView?
        radioGroup = content.findViewById<View?>(R.id.radioGroup) as RadioGroup?
        recyclerView = content.findViewById(R.id.recycler_list)
        progressBar = content.findViewById<View?>(R.id.progress_bar) as ProgressBar?
        items = ArrayList<Any>()
        pageLoader = PostageServiceCache(getApplicationContext(), 1)
        val application: Application = getApplication()
        // The view model is built straight from the factory rather than through a
        // ViewModelProvider, so each creation gets a new instance instead of one kept across
        // recreation.
        serviceViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            .create(PostageServiceViewModel::class.java)
        // Runs before the extras are read, so the adapter is attached while items is still empty.
        updateList()
        // Extras are read and the query task started on every creation, including recreation.
        run {
            val extras = getIntent().getExtras()
            if (extras != null) {
                destinationCode = extras.getString("destinationCode")
                weight = extras.getString("weight")
                weightUnit = extras.getString("weightUnit")
                length = extras.getString("length")
                width = extras.getString("width")
                height = extras.getString("height")
                withTracking = extras.getBoolean("withTracking")
                withOutTracking = extras.getBoolean("withOutTracking")
                val helper = DatabaseHelper.getDatabase(getApplicationContext())
                try {
                    // Looks up the country row by code. A null destinationCode becomes the text
                    // "null" through toString, which matches no row unless one has that code, so
                    // the destination view stays blank.
                    val db = helper.query(
                        "country", null, "cty_code=?", arrayOf(destinationCode.toString()),
                        null, null, null, null
                    )
                    var item: LocalizedName? = null
                    // Only the first matching row is used.
                    if (db.moveToFirst()) item = PostalStore.readCountry(db)
                    db.close()
                    if (item != null) {
                        // The names value is keyed by language. If the current language key is
                        // absent, getString throws JSONException, which is caught below, and the
                        // destination view keeps its old text.
                        countryName = item.names.getString(AppHelper.getLanguage(applicationContext))
                        destinationView!!.text = countryName
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                weightUnitView!!.text = weightUnit
                weightView!!.text = weight
                // An empty dimension string means at least one side was missing, blank or "0", so
                // the whole size row is hidden.
                if ((this@PostageServiceActivity.formatDimensions().isEmpty())) {
                    sizeContainer!!.visibility = View.GONE
                } else {
                    sizeContainer!!.visibility = View.VISIBLE
                    sizeView!!.text = this@PostageServiceActivity.formatDimensions()
                }
                // Both flags give the combined label and withTracking alone gives the tracking
                // label. Every other case, including neither flag set, gives the without-tracking
                // label.
                if ((withTracking && withOutTracking)) trackingView!!.text =
                    getResources().getString(R.string.posting_tracking) else if (withTracking) trackingView!!.text =
                    getResources().getString(R.string.with_tracking) else trackingView!!.text =
                    getResources().getString(R.string.without_tracking)
                val task = PostageServiceTask()
                // The task gets every query value plus this activity, and starts from zero
                // retries.
                task.retryCount = 0
                task.destinationCode = destinationCode
                task.weight = weight
                task.weightUnit = weightUnit
                task.length = length
                task.width = width
                task.height = height
                task.withTracking = withTracking
                task.withoutTracking = withOutTracking
                task.activity = this
                task.execute()
            }
        }
        radioGroup!!.setOnCheckedChangeListener(CheckedChangeHandler(this, 2))
        // statusLive is observed with this activity as lifecycle owner, so updates stop when it is
        // destroyed. Its current value is also read by updateList as the adapter filter.
        serviceViewModel!!.statusLive.observe(this, observer)
        val model = serviceViewModel!!
        val update = CompatHolder(model, 29)
        val repository = model.taskRunner
        // The background job is submitted only when the view model has a taskRunner; otherwise
        // nothing more is loaded here.
        if (repository != null) {
            BackgroundExecutor.executor.submit(g_2(repository, 9, this, update))
        }
    }

    /**
     * Each Collections.sort is stable, so the last comparator applied decides the main order and
     * the earlier ones only break its ties. The sorted list is then pushed to the adapter through
     * updateList.
     */
    fun sortItems() {
        try {
            Collections.sort(items, i_2(14))
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        Collections.sort(items, i_2(8))
        Collections.sort(items, i_2(9))
        updateList()
    }

    /**
     * Null or blank sides are treated as "0". If any side is then exactly "0", the result is
     * empty; otherwise the three values fill the dimensionUnit format. For length "30", width " "
     * and height "10", width becomes "0" and "" is returned. For "30", "20" and "10", all three
     * are formatted. The check compares text, so "0.0" counts as a real size.
     */
    fun formatDimensions(): String {
        var length = length
        var width = width
        var height = height
        if (length == null || (length!!.trim { it <= ' ' }.length == 0)) length = "0"
        if (width == null || (width!!.trim { it <= ' ' }.length == 0)) width = "0"
        if (height == null || (height!!.trim { it <= ' ' }.length == 0)) height = "0"
        if ((length == "0") || (width == "0") || (height == "0")) return ""
        return String.format(getString(R.string.dimensionUnit), length, width, height)
    }

    /**
     * Can run many times. The adapter is built and attached only on the first call, while the
     * layout manager and the entries are set on every call.
     */
    fun updateList() {
        recyclerView!!.setLayoutManager(LinearLayoutManager(getApplicationContext()))
        if (adapter == null) {
            val listAdapter = PostalStationAdapter(1)
            listAdapter.dependency = LayoutInflater.from(this)
            listAdapter.data = this
            listAdapter.activity = this
            listAdapter.entries = items
            DatabaseHelper.getDatabase(this)
            listAdapter.helper = PostageServiceCache(this, 1)
            adapter = listAdapter
            recyclerView!!.setAdapter(listAdapter)
        }
        @Suppress("unchecked_cast") val filter : ArrayList<String>? =
            serviceViewModel!!.statusLive.value as ArrayList<String>?
        if (filter != null && (filter.size > 0)) adapter!!.filter = filter
        // Reassigned on every call so the adapter points at the current items list, which onCreate
        // may have replaced.
        adapter!!.entries = items
    }
}
