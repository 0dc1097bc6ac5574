package com.gardetra.android.activity

import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.braravel.PostageDetailTask
import app.listeners.BaseDrawerActivity
import app.model.ServiceRecord
import com.gardetra.android.R
import com.google.android.material.tabs.TabLayout

/**
 * Detail of one postage service chosen on the postage service list: PostageDetailTask loads its
 * records into serviceRecords and builds one page per section into pageFragments, with a tab for each.
 * The launching intent carries the query (destination, weight, size, tracking choice) and the
 * service codes.
 */
class PostageServiceDetailActivity : BaseDrawerActivity() {
    @JvmField
    var tabLayout: TabLayout? = null

    @JvmField
    var viewPager: ViewPager? = null

    @JvmField
    var emptyView: View? = null

    /** The service records returned for the query; the first one drives the pages. */
    @JvmField
    var serviceRecords: ArrayList<Any?> = ArrayList()

    /** The pages of the pager, in tab order; the first is the summary page. */
    @JvmField
    var pageFragments: ArrayList<Any?> = ArrayList()

    /** The summary page, which is always the first page. */
    @JvmField
    var summaryPage: Any? = null

    @JvmField
    var destinationCode: String? = null

    /** PTA service codes from the launching intent, used by the insurance premium lookup. */
    @JvmField
    var ptaServiceCode: String? = null

    @JvmField
    var ptaSubServiceCode: String? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val content = inflateContent(R.layout.activity_postage_service_detail)
        tabLayout = content.findViewById(R.id.sliding_tabs)
        viewPager = content.findViewById(R.id.viewpager)
        emptyView = content.findViewById(R.id.emptyView)
        val extras = intent.extras
        if (extras != null) {
            destinationCode = extras.getString("destinationCode")
            ptaServiceCode = extras.getString("ptaServiceCode")
            ptaSubServiceCode = extras.getString("ptaSubServiceCode")
            val task = PostageDetailTask()
            task.activity = this
            task.attempts = 0
            task.destinationCode = destinationCode
            task.serviceCode = extras.getString("serviceCode")
            task.ptaServiceCode = extras.getString("ptaServiceCode")
            task.ptaSubServiceCode = extras.getString("ptaSubServiceCode")
            task.weight = extras.getString("weight")
            task.weightUnit = extras.getString("weightUnit")
            task.length = extras.getString("length")
            task.width = extras.getString("width")
            task.height = extras.getString("height")
            task.withTracking = extras.getBoolean("withTracking")
            task.withoutTracking = extras.getBoolean("withOutTracking")
            task.execute()
        }
    }

    companion object {
        /**
         * True when the service has an entry in any of the four lists the prohibition page shows
         * (links, reviews, holidays, notices); that page and its tab are added only then.
         */
        @JvmStatic
        fun hasProhibitionInfo(info: ServiceRecord): Boolean {
            return (info.links != null && info.links.size > 0) ||
                (info.reviews != null && info.reviews.size > 0) ||
                (info.holidays != null && info.holidays.size > 0) ||
                (info.notices != null && info.notices.size > 0)
        }
    }
}
