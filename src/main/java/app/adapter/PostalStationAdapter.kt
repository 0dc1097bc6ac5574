/*
 * Binds RecyclerView rows for one of two lists, chosen by kind: postal stations filled through a
 * generated data binding, or postage services whose views are set by hand. The untyped fields
 * change meaning with kind. For kind 0, data holds PostalItem rows, entries holds notices,
 * activity holds a favourite key, dependency holds a launcher, filter holds a status model and
 * helper holds a Boolean. Otherwise entries holds ServiceRecord rows, data and activity hold the
 * activity, dependency holds a LayoutInflater, filter holds subtitles counted in weeks and helper
 * holds a cache. All of these must be set before rows are requested, since each use casts them
 * directly.
 */
package app.adapter

import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.DataBindingUtil
import app.databinding.PostalStationDetailBinding
import app.dialog.AppHelper
import app.listeners.LocationDetailLauncher
import app.model.IPostalLocation
import app.model.PostOffice
import app.model.PostalItem
import app.model.ServiceRecord
import app.model.WeightedRecord
import app.model2.NoticeRecord
import app.postal.PostageServiceCache
import app.status.StationFillState
import app.status.DeliveryTimeUnit
import com.gardetra.android.R
import com.gardetra.android.activity.PostageServiceActivity
import com.gardetra.android.model.IPostalStationFullStatusListModel
import com.tencent.turingfd.sdk.antibot_oversea.v0_2
import org.json.JSONException
import kotlin.math.ceil
import kotlin.math.roundToInt

/**
 * Adapter for two lists: postal stations (kind 0, bound through data binding)
 * and postage services (any other kind).
 */
class PostalStationAdapter(val kind:Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField
    var data: Any? = null
    @JvmField
    var entries: List<*>? = null
    @JvmField
    var activity: Any? = null
    @JvmField
    var dependency: Any? = null
    @JvmField
    var filter: Any?=null
    @JvmField
    var helper: Any? = null

    /**
     * The branch is picked by kind, not by the holder's view type, so each cast must match what
     * onCreateViewHolder built for the same kind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        when (kind) {
            0 -> {
                val ver = holder as ItemBinderViewHolder
                val source2 = (data as List<PostalItem>)[i].source
                // Only PostOffice and IPostalLocation sources yield a code; any other source
                // leaves stationCode null, and the row then gets no bindings below.
                val stationCode = if (source2 is PostOffice) source2.officeCode else if (source2 is IPostalLocation)
                    source2.locationCode else null
                var marker: StationFillState? = null
                // The fill marker is looked up only for IPostalLocation sources. The available
                // list is checked first, so a code in both lists is marked AVAILABLE, and a code
                // in neither list leaves marker null.
                if (filter != null) {
                    val ups = (data as List<PostalItem>)[i].source
                    if (ups is IPostalLocation) {
                        val statusList = filter as IPostalStationFullStatusListModel
                        if (statusList.availableList != null && statusList.availableList!!.contains(ups.locationCode)) {

                            marker = StationFillState.AVAILABLE
                        } else if (statusList.nearlyFullList != null && statusList.nearlyFullList!!.contains(ups.locationCode))
                            marker = StationFillState.NEARLY_FULL
                    }
                }
                when {
                    stationCode != null -> {
                        val context = ver.itemView.context
                        var zKode: String? = null
                        val notices = entries as List<NoticeRecord>?
                        // first active notice for this station, in the app's language
                        if (notices != null) {
                            for (tupGl in notices) {
                                if (tupGl.id != null && tupGl.id == stationCode && tupGl.isActive) {
                                    val GL: String? = AppHelper.getLanguage(context)
                                    if (GL != null) {
                                        // Only "en", "hk" and "cn" pick a message. For any other
                                        // language no case breaks the loop, so zKode stays null
                                        // after every notice is scanned.
                                        when (GL) {
                                            "en" -> {
                                                zKode = tupGl.messageEng
                                                break
                                            }
                                            "hk" -> {
                                                zKode = tupGl.messageTc
                                                break
                                            }
                                            "cn" -> {
                                                zKode = tupGl.messageSc
                                                break
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Starts true and turns false as soon as any active notice for this
                        // station has display exactly "N", compared case-sensitively.
                        var notFlagged: Boolean = true
                        if (notices != null) {
                            for (notice in notices) {
                                if (notice.id != null && notice.id == stationCode && notice.isActive && notice.isActive && notice.display.equals("N", false)) {
                                    notFlagged = false
                                    break
                                }
                            }
                        }
                        // && binds tighter than ||, so the map view shows when there is a notice
                        // message, or when helper is exactly false and the station is nearly full;
                        // a null helper does not count as false. For example, zKode null, helper
                        // false and marker NEARLY_FULL give true; the same values with AVAILABLE
                        // give false.
                        val showMapView = zKode != null || (helper as Boolean?) == false && marker != null
                                && marker == StationFillState.NEARLY_FULL
                        var isFav: Boolean = false
                        val postOffice = (data as List<PostalItem>)[i]
                        // A null or blank key never marks a favourite; otherwise the key is
                        // compared case-sensitively with the string v0_2.x returns for this item.
                        val favOfficeKey = activity as String?
                        if (!(favOfficeKey == null || favOfficeKey.isBlank())) {
                            val favOffice = v0_2.x((data as List<PostalItem>)[i])
                            if (favOfficeKey.equals(favOffice, false)) {
                                isFav = true
                            }
                        }

                        val statusModel = filter as IPostalStationFullStatusListModel?
                        val dataBinder = ver.binding
                        // All variables are set before executePendingBindings, so the row shows
                        // this item immediately instead of on a later frame.
                        dataBinder.setVariable(15, postOffice)
                        dataBinder.setVariable(11, isFav)
                        dataBinder.setVariable(3, ver.itemCallback)
                        dataBinder.setVariable(12, showMapView)
                        dataBinder.setVariable(20, zKode)
                        dataBinder.setVariable(19, notFlagged)
                        dataBinder.setVariable(9, statusModel)
                        dataBinder.setVariable(8, marker)
                        dataBinder.executePendingBindings()
                        dataBinder.setModel2(ver.itemCallback)


                    }
                }
            }
            else -> {
                // For service rows, text and icons are set by hand on the views cached in
                // onCreateViewHolder.
                val holder1 = holder as PostageServiceViewHolder
                val activity = this.activity as PostageServiceActivity
                val service = (entries as ArrayList<ServiceRecord>)[i]
                try {
                    // Title, subtitle and the SPT label change only when the descriptions JSON has
                    // a key for the current language; otherwise they keep what the reused view
                    // showed before. A JSONException is printed and binding continues.
                    if (service.descriptions.has(
                            AppHelper.getLanguage(
                                activity
                            )
                        )
                    ) {
                        holder1.titleView!!.text =
                            service.descriptions.getString(
                                AppHelper.getLanguage(
                                    activity
                                )
                            )
                        holder1.subtitleView!!.text =
                            service.descriptions.getString(
                                AppHelper.getLanguage(
                                    activity
                                )
                            )
                        holder1.sptLabel!!.visibility =
                            if (service.code == "SPT") View.VISIBLE else View.GONE
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                // Courier and parcel services (types 1 and 2) get yellow title text and the
                // courier side icon; every other service gets blue text and the plain icon.
                holder1.titleView!!.setTextColor(activity.resources.getColor(if (getServiceType(service) == 1 || getServiceType(service) == 2) R.color.text_yellow else R.color.text_blue))
                holder1.separator!!.setBackgroundResource(if (getServiceType(service) == 1 || getServiceType(service) == 2) R.drawable.side_icon_courier else R.drawable.side_icon)
                getServiceType(service)
                holder1.badgeIcon!!.visibility = View.INVISIBLE
                var noticeText: String? = null
                // A notice replaces the normal row only for types 1 and 2 whose first office item
                // has a negative rate. That item's localized name becomes the notice, and a failed
                // lookup leaves it null.
                if (getServiceType(service) == 1 || getServiceType(service) == 2) {
                    if (service.officeItems.size > 0) {
                        if ((service.officeItems[0] as WeightedRecord).rate < 0.0f) {
                            noticeText = try {
                                (service.officeItems[0] as WeightedRecord).names
                                    .getString(AppHelper.getLanguage(activity))
                            } catch (e: Exception) {
                                e.printStackTrace()
                                null
                            }
                        }
                    }
                }
                // The inflater context comes from data, which must be the PostageServiceActivity
                // for this kind.
                val context: Context = data as PostageServiceActivity
                // Whitespace-only notices count as none. With a notice, counters and icons are
                // hidden (4 is View.INVISIBLE, 8 is View.GONE), the container is emptied so a
                // reused row does not stack views, and a tap goes to BackClickListener.
                if (noticeText != null && noticeText.trim { it <= ' ' }.isNotEmpty()) {
                    holder1.topIcon!!.visibility = 4
                    holder1.infoIcon!!.visibility = 4
                    holder1.noticeText!!.visibility = 8
                    holder1.countText!!.visibility = 4
                    holder1.rangeText!!.visibility = 4
                    holder1.unitText!!.visibility = 4
                    holder1.tagText!!.visibility = 4
                    holder1.container!!.removeAllViews()
                    val view =
                        LayoutInflater.from(context).inflate(R.layout.item_service_offices, null)
                    (view.findViewById<View>(R.id.service_offices_text) as TextView)
                        .setText(noticeText)
                    holder1.container!!.addView(view)
                    holder1.itemView.setOnClickListener(BackClickListener(this))
                } else {
                    // For types 1 and 2, the service's localized name is shown as HTML with
                    // clickable links. Other types and failed lookups give an empty string, which
                    // hides the notice text.
                    val notice: String =  try {
                        if (getServiceType(service) == 1 || getServiceType(service) == 2)
                                service.names.getString(AppHelper.getLanguage(context)) else ""
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ""
                    }
                    if (notice.trim { it <= ' ' }.isNotEmpty()) {
                        holder1.noticeText!!.text = Html.fromHtml(notice)
                        holder1.noticeText!!.isClickable = true
                        holder1.noticeText!!.movementMethod = LinkMovementMethod.getInstance()
                        holder1.noticeText!!.visibility = View.VISIBLE
                    } else {
                        holder1.noticeText!!.visibility = View.GONE
                    }
                    // 0 is View.VISIBLE; these lines undo the hiding done by the notice branch
                    // when this holder last showed a notice row.
                    holder1.topIcon!!.visibility = 0
                    holder1.infoIcon!!.visibility = 0
                    holder1.countText!!.visibility = 0
                    holder1.rangeText!!.visibility = 0
                    holder1.unitText!!.visibility = 0
                    holder1.tagText!!.visibility = 0
                    val distance = service.distance
                    // The warning shows for a distance of 8.5 and above: 8.5 shows it and 8.4
                    // hides it.
                    holder1.warningView!!.visibility = if (distance >= 8.5) 0 else 8
                    // services listed in the filter count in weeks of 5.5 days
                    val weeksOrDays: DeliveryTimeUnit =
                            if ( filter!=null && service.subtitle != null && (filter as ArrayList<String?>).contains(service.subtitle))
                                  DeliveryTimeUnit.WEEKS
                            else {
                                DeliveryTimeUnit.DAYS
                            }
                    // Week counts round up: a start of 12 days gives 12 / 5.5 = 2.18, shown as 3,
                    // while day counts pass through unchanged. Start and end use the same filter
                    // test, so both are in the same unit.
                    val startHour = if (weeksOrDays == DeliveryTimeUnit.WEEKS) ceil(
                            service.startHour.toDouble() / 5.5
                    ).roundToInt() else service.startHour
                    val weeksOrDays2: DeliveryTimeUnit =
                            if ( filter!=null && service.subtitle != null && (filter as ArrayList<String?>).contains(service.subtitle))
                                    DeliveryTimeUnit.WEEKS
                            else {
                                DeliveryTimeUnit.DAYS
                            }
                    val endHour = if (weeksOrDays2 == DeliveryTimeUnit.WEEKS) ceil(
                            service.endHour.toDouble() / 5.5
                    ).roundToInt() else service.endHour
                    holder1.countText!!.text = "" + startHour
                    // When both ends round to the same number the range is hidden. For example, 3
                    // and 5 days as weeks both become 1 and show just "1", while 5 and 6 days
                    // become 1 and 2 and show "1 - 2".
                    if (startHour == endHour) {
                        holder1.rangeText!!.visibility = 8
                    } else {
                        holder1.rangeText!!.visibility = 0
                        holder1.rangeText!!.text = " - $endHour"
                    }
                    if (startHour != endHour) holder1.rangeText!!.visibility = 0
                    val tuple = if (
                            filter!=null && service.subtitle != null && (filter as ArrayList<String?>).contains(service.subtitle)
                           )
                            DeliveryTimeUnit.WEEKS
                    else {
                        DeliveryTimeUnit.DAYS
                    }
                    // The unit label uses the same filter test, so it matches the conversion
                    // above.
                    val stringId = if (tuple == DeliveryTimeUnit.WEEKS) R.string.jss_count_unit_text_weeks else R.string.jss_count_unit_text
                    holder1.unitText!!.text = activity.resources.getString(stringId)
                    // The icon shows as selected when the cache has an entry for this code, title
                    // and subtitle; the click listener is given this service.
                    if ((helper as PostageServiceCache).lookup(service.code, service.title, service.subtitle) != null) {
                        holder1.infoIcon!!.setImageResource(R.drawable.favourite_selected)
                    } else {
                        holder1.infoIcon!!.setImageResource(R.drawable.favourite)
                    }
                    holder1.infoIcon!!.setOnClickListener(FavouriteClickListener(this, service))
                    // Counts other than 0, 1 and 2 leave the tag text as it was on the reused
                    // view.
                    when (service.count) {
                        0 -> {
                            holder1.tagText!!.text = activity.resources.getString(R.string.jss_count_tag_unlimited)
                        }
                        1 -> {
                            holder1.tagText!!.setText(R.string.jss_count_tag_limited_per_some_time)
                        }
                        2 -> {
                            holder1.tagText!!.text = activity.resources.getString(R.string.jss_count_tag_limited)
                        }
                    }
                    // Cleared before the new list is added, so a recycled holder does not keep the
                    // previous service's office rows.
                    holder1.container!!.removeAllViews()
                    val items = service.officeItems as ArrayList<WeightedRecord>
                    val layout = LinearLayout(context)
                    layout.layoutParams =
                            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    layout.orientation = LinearLayout.VERTICAL
                    // Each office item gets one detail row in a vertical layout. Its cost shows
                    // "HK$ " followed by the rate plus the service's longitude; for example, a
                    // rate of 20 and a longitude of 5 show their sum, 25.
                    for (j in items.indices) {
                        val view2 = LayoutInflater.from(context)
                                .inflate(R.layout.item_service_offices_detail, null)
                        // The unit text is set only when there is more than one office item. Type
                        // 1 services get an empty unit text, other types get the item's localized
                        // name, and a failed lookup gives "".
                        if (items.size != 1) {
                            val t: String? = try {
                                if (getServiceType(service) != 1) items[j].names
                                        .getString(AppHelper.getLanguage(context)) else ""
                            } catch (e: Exception) {
                                e.printStackTrace()
                                ""
                            }
                            (view2.findViewById<View>(R.id.item_service_unit_text) as TextView)
                                    .text = t


                        }
                        (view2.findViewById<View>(R.id.item_service_cost_text) as TextView)
                                .text = "HK$ " + (items[j].rate + service.longitude)

                        val text = view2.findViewById<TextView>(R.id.item_service_weight_text)
                        // Type 1 rows show the item's localized name only when the service has
                        // several office items. Other types show the weight through
                        // jss_service_weight_text when it is above 0. An empty result hides the
                        // weight view.
                        var detail: String?
                        detail = if (getServiceType(service) == 1) {
                            try {
                                if (service.officeItems.size > 1) items[j].names
                                        .getString(AppHelper.getLanguage(context)) else ""
                            } catch (e: Exception) {
                                e.printStackTrace()
                                ""
                            }
                        } else {
                            val weight = items[j].weight
                            if (weight != null && weight > 0.0f) String.format(
                                    context.getString(R.string.jss_service_weight_text),
                                    weight.toString()
                            ) else ""
                        }
                        if (!TextUtils.isEmpty(detail)) {
                            text.text = detail
                        } else {
                            text.visibility = View.GONE
                        }
                        layout.addView(view2)
                    }
                    holder1.container!!.addView(layout)
                    // Set on every bind, so a row that last showed a notice loses its
                    // BackClickListener.
                    holder1.itemView.setOnClickListener(ServiceClickListener(this, service))
                }
            }
        }
    }

    /**
     * Kind 0 counts data and any other kind counts entries; both casts throw if the list is still
     * null.
     */
    override fun getItemCount(): Int {
        return when(kind) {
            0-> (data as List<*>).size
            else->(entries as ArrayList<*>).size
            }
    }
    /**
     * Only kind 1 reports service types (0, 1 or 2), so RecyclerView pools recycled holders by
     * type; a null list or a null entry gives 0. onCreateViewHolder builds the same layout
     * whatever the type.
     */
    override fun getItemViewType(position: Int): Int {
        return when(kind){
            1-> {
                val services = entries as ArrayList<*>?
                if (services != null && services[position] != null) getServiceType(services[position] as ServiceRecord) else 0
            }
            else-> super.getItemViewType(position) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (kind) {
            0 -> {
                // Inflated with attachToParent set to false, as RecyclerView adds the row itself;
                // dependency must be a LocationDetailLauncher here.
                val mBinding = DataBindingUtil.inflate<PostalStationDetailBinding>(LayoutInflater.from(parent.context), R.layout.item_postal_station, parent, false)

                ItemBinderViewHolder(mBinding, dependency as LocationDetailLauncher)
            }

            else ->{
                // Other kinds inflate with the LayoutInflater held in dependency and look up each
                // view once here, so binding does not repeat findViewById.
                val itemView = (dependency as LayoutInflater).inflate(R.layout.item_service, parent, false)
                val r = PostageServiceViewHolder(itemView)
                r.separator = itemView.findViewById(R.id.list_side_icon)
                r.titleView = itemView.findViewById(R.id.list_title)
                r.subtitleView = itemView.findViewById(R.id.list_subtitle)
                r.badgeIcon = itemView.findViewById(R.id.list_badge)
                r.noticeText = itemView.findViewById(R.id.service_notice_text)
                r.warningView = itemView.findViewById(R.id.unit_size_warning)
                r.countText = itemView.findViewById(R.id.counter_text)
                r.rangeText = itemView.findViewById(R.id.counter_range_text)
                r.unitText = itemView.findViewById(R.id.counter_unit_text)
                r.tagText = itemView.findViewById(R.id.counter_tag_text)
                r.container = itemView.findViewById(R.id.item_claim_container)
                r.topIcon = itemView.findViewById(R.id.item_top_icon)
                r.infoIcon = itemView.findViewById(R.id.favourite_icon)
                r.sptLabel = itemView.findViewById(R.id.text_spt_label)
                r
            }
        }
    }


    companion object {
        /** 1 for courier services, 2 for parcel services, otherwise 0. */
        @JvmStatic
        fun getServiceType(z: ServiceRecord): Int {
            // The subtitle is only read when the title is non-null; a null or empty subtitle, or
            // any subtitle other than the two codes, gives 0.
            return if (z.title == null) {
                0
            } else if (!TextUtils.isEmpty(z.subtitle)) {
                when (z.subtitle) {
                    "CES_COUR"  ->  1
                    "CES_PACK"  ->  2
                    else        ->  0
                }
            } else 0
        }
    }
}
