/*
 * Shows the detail screen for one postal location, chosen by the type and id passed in the
 * launching intent's extras. onCreate reads those extras, observes the date-range view model's
 * rangeState with detailsObserver, and submits one background load picked by the location type.
 * bindItem fills the shared layout binding for a loaded item: it sets the localized names, an open
 * or closed label from formatOpeningStatus, and the panes and click listeners for that type. It
 * then observes the location view model's loading state and submits a second background task.
 * onCreate has to run first, because bindItem reads the binding, locationType and stationModel
 * that onCreate sets.
 */
package com.gardetra.android.activity

import app.dialog.AppHelper

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.TextView

import app.util.DisplayUtil
import util.StationStatusHelper

import app.click.ActionClickListener

import com.google.firebase.crashlytics.internal.common.g_2
import com.gardetra.android.R
import com.gardetra.android.model.IPostalStationFullStatusListModel
import com.gardetra.android.view.ExpandableHeightListView
import com.tencent.turingfd.sdk.antibot_oversea.v0_2

import app.viewmodel.LocationHolder
import app.viewmodel.DateRangeViewModel
import app.viewmodel.DateRangeViewModel.OpeningState
import app.viewmodel.LocationViewModel2
import app.viewmodel.StateHolder2

import app.listeners.BaseDrawerActivity
import app.listeners.LocationTwoDetailsObserver
import app.listeners.LocationTwoViewModelProvider
import app.listeners.LocationTwoTabClickListener
import app.listeners.LocationMapOpenListener

import app.adapter.ServiceAdapter

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import dates.DateFormatter
import executor.BackgroundExecutor

import app.databinding.AbstractFormBinding

import app.postal.PostalStore

import app.model.Postbox
import app.model.IPostalLocation
import app.model.PostalKiosk
import app.model.PostalItem
import app.model.MobileLocation
import app.model.PostOffice
import app.model.IShop

import kotlin.math.roundToInt

import org.json.JSONException

/**
 * The binding and the extras are kept as fields, so they are only usable after onCreate has
 * inflated the layout and read the intent.
 */
class LocationTwoDetailsActivity : BaseDrawerActivity() {
    /**
     * Read from "EXTRA_KEY_TYPE" in onCreate. It picks the background load there and the branch in
     * bindItem; the values compared against are "postoffice", "postbox", "mobile", "ipostal",
     * "ishop" and "ipostalkiosk", matched exactly and case-sensitively.
     */
    var locationType: String? = null
    /**
     * Read from "EXTRA_KEY_ID". When extras exist but this key is absent, the !! in onCreate
     * throws a NullPointerException.
     */
    var locationId: String? = null
    /**
     * Assigned once in onCreate. Every view update goes through safe calls, so updates made while
     * it is still null do nothing instead of throwing.
     */
    @JvmField
    var binding : AbstractFormBinding? = null
    /**
     * Parcelable from the extras, and it may be null. It is read only in the "ipostal" branch of
     * bindItem, to show the station status row.
     */
    var stationModel: IPostalStationFullStatusListModel? = null
    /**
     * Kotlin lazy creates the value on first access and returns that same instance afterwards.
     * Callers cast it to DateRangeViewModel, and a different runtime type would throw
     * ClassCastException.
     */
    val dateRangeLazy = lazy(LocationTwoViewModelProvider(this, 0))
    /**
     * Second lazy view model, cast to LocationViewModel2 in bindItem; it supplies the loading live
     * data and the apiClient for the attachment task.
     */
    val locationLazy = lazy(LocationTwoViewModelProvider(this, 1))
    /**
     * Registered on DateRangeViewModel.rangeState in onCreate, with this activity as lifecycle
     * owner.
     */
    val detailsObserver = LocationTwoDetailsObserver(this, 0)
    /**
     * Registered on LocationViewModel2.getLoading() in bindItem.
     */
    val attachmentObserver = LocationTwoDetailsObserver(this, 1)

    /**
     * Called from bindItem only when a post office's loadPostbox returns a postbox. It labels
     * textName with the lift-time string, makes containerCell run ActionClickListener action 3 for
     * that postbox, and reveals paneConfigReceiverInfo.
     */
    fun bindPostbox(postbox: Postbox) {
        binding?.textName?.setText(resources.getString(R.string.action_lift_time))
        binding?.containerCell?.setOnClickListener(ActionClickListener(3, this, postbox))
        binding?.paneConfigReceiverInfo?.visibility = View.VISIBLE
    }

    /**
     * Returns the opening-status text for an item. The result starts as the closed string; the
     * code picks a day index (Calendar's 1 to 7, or 8 on a holiday), reads that day's two values
     * from item.source, and asks DateRangeViewModel.isWithinTimeWindow whether now falls between
     * them. How missing values are treated differs by type, and "postbox" or an unknown typeName
     * returns the closed string. Casting item.source throws ClassCastException if it does not
     * match the typeName.
     */
    fun formatOpeningStatus(item: PostalItem): String {
        // Makes sure the view model has been created before the status is worked out
        dateRangeLazy.value as DateRangeViewModel
        // Holds the result. Branches that do not overwrite it leave the closed label, which is
        // what the method returns in that case.
        var canClick = getString(R.string.location_closed)

        // Calendar.DAY_OF_WEEK yields 1 for Sunday through 7 for Saturday, matching the Calendar
        // constants used as cases below.
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)

        // Formatted with Locale.US, so the key passed to getHolidayByDate uses ASCII digits
        // whatever the device locale is.
        val bizDate = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        // A new store is created on every call, and the holiday lookup runs synchronously on the
        // calling thread.
        val holidayStore = PostalStore(this, 4)
        // A non-null result switches the day index to 8 below, so holiday hours override the
        // weekday's hours.
        val holiday = holidayStore.getHolidayByDate(bizDate)
        // Holidays use their own opening hours, stored under day index 8
        val newDayOfWeek = if (holiday != null) 8 else dayOfWeek

        // Dispatches on item.typeName, not on locationType; an unmatched name leaves the closed
        // label.
        when (item.typeName) {
            "postoffice" -> run {
                val po = item.source as PostOffice
                // Picks the pair of PostOffice values for the current day index, and any index
                // outside 1 to 8 gives two nulls. For example, a Wednesday (index 4) that is not a
                // holiday compares openingHours and serviceHours.
                val (first, second) = when (newDayOfWeek) {
                    Calendar.SUNDAY -> Pair(po.contactName, po.postcode)
                    Calendar.MONDAY -> Pair(po.addressCn, po.phone)
                    Calendar.TUESDAY -> Pair(po.fax, po.district)
                    Calendar.WEDNESDAY -> Pair(po.openingHours, po.serviceHours)
                    Calendar.THURSDAY -> Pair(po.zipCode, po.mailingAddress)
                    Calendar.FRIDAY -> Pair(po.zone, po.region)
                    Calendar.SATURDAY -> Pair(po.website, po.email)
                    8 -> Pair(po.area, po.status)
                    else -> Pair(null, null)
                }

                // Three outcomes. Both values null means CLOSE; both present lets the window check
                // decide; exactly one present, such as a start with no end, means SPECIAL.
                val res = when {
                    (first == null && second == null) -> OpeningState.CLOSE
                    (first != null && second != null) -> {
                        val isOpen = DateRangeViewModel.isWithinTimeWindow(first, second)
                        if (isOpen) OpeningState.OPEN else OpeningState.CLOSE
                    }
                    else -> OpeningState.SPECIAL
                }

                // OPEN and CLOSE map to string resources. SPECIAL takes its text from v0_2.K with
                // both raw values, so bindItem's comparisons see a label equal to neither the open
                // nor the closed string.
                canClick = when (res) {
                    OpeningState.OPEN -> getString(R.string.location_open)
                    OpeningState.CLOSE -> getString(R.string.location_closed)
                    OpeningState.SPECIAL -> {
                        v0_2.K(this, first, second)
                    }
                }
            }
            "ipostalkiosk" -> run {
                // Kiosks invert the post-office rule: when both values of the day are null the
                // kiosk counts as open. Otherwise it is open only inside the window, and any other
                // result keeps the closed label.
                val kiosk = item.source as PostalKiosk
                // There is no else case, so a day index outside 1 to 8 leaves the closed label.
                when (newDayOfWeek) {
                    // Sunday reads website and email; each later case reads its own pair in the
                    // same way, and holiday index 8 reads contactName and postcode.
                    Calendar.SUNDAY -> {
                        val (first, second) = Pair(kiosk.website, kiosk.email)
                        canClick = if (first == null && second == null) {
                            getString(R.string.location_open)
                        } else {
                            // Reached when at least one value is present, so isWithinTimeWindow
                            // can receive one null value.
                            val res = DateRangeViewModel.isWithinTimeWindow(first, second)
                            if (res) getString(R.string.location_open) else canClick
                        }
                    }
                    Calendar.MONDAY -> {
                        val (first, second) = Pair(kiosk.address, kiosk.addressHk)
                        canClick = if (first == null && second == null) {
                            getString(R.string.location_open)
                        } else {
                            val res = DateRangeViewModel.isWithinTimeWindow(first, second)
                            if (res) getString(R.string.location_open) else canClick
                        }
                    }
                    Calendar.TUESDAY -> {
                        val (first, second) = Pair(kiosk.addressCn, kiosk.phone)
                        canClick = if (first == null && second == null) {
                            getString(R.string.location_open)
                        } else {
                            val res = DateRangeViewModel.isWithinTimeWindow(first, second)
                            if (res) getString(R.string.location_open) else canClick
                        }
                    }
                    Calendar.WEDNESDAY -> {
                        val (first, second) = Pair(kiosk.fax, kiosk.district)
                        canClick = if (first == null && second == null) {
                            getString(R.string.location_open)
                        } else {
                            val res = DateRangeViewModel.isWithinTimeWindow(first, second)
                            if (res) getString(R.string.location_open) else canClick
                        }
                    }
                    Calendar.THURSDAY -> {
                        val (first, second) = Pair(kiosk.openingHours, kiosk.serviceHours)
                        canClick = if (first == null && second == null) {
                            getString(R.string.location_open)
                        } else {
                            val res = DateRangeViewModel.isWithinTimeWindow(first, second)
                            if (res) getString(R.string.location_open) else canClick
                        }
                    }
                    Calendar.FRIDAY -> {
                        val (first, second) = Pair(kiosk.zipCode, kiosk.mailingAddress)
                        canClick = if (first == null && second == null) {
                            getString(R.string.location_open)
                        } else {
                            val res = DateRangeViewModel.isWithinTimeWindow(first, second)
                            if (res) getString(R.string.location_open) else canClick
                        }
                    }
                    Calendar.SATURDAY -> {
                        val (first, second) = Pair(kiosk.zone, kiosk.region)
                        canClick = if (first == null && second == null) {
                            getString(R.string.location_open)
                        } else {
                            val res = DateRangeViewModel.isWithinTimeWindow(first, second)
                            if (res) getString(R.string.location_open) else canClick
                        }
                    }
                    8 -> {
                        val (first, second) = Pair(kiosk.contactName, kiosk.postcode)
                        canClick = if (first == null && second == null) {
                            getString(R.string.location_open)
                        } else {
                            val res = DateRangeViewModel.isWithinTimeWindow(first, second)
                            if (res) getString(R.string.location_open) else canClick
                        }
                    }
                }
            }
            "mobile" -> run {
                // Mobile locations skip the null check, so both values go straight to
                // isWithinTimeWindow, and missing hours give whatever that method returns for
                // nulls. A false result keeps the closed label.
                val mobie = item.source as MobileLocation
                when (newDayOfWeek) {
                    Calendar.SUNDAY -> {
                        // Sunday uses sunOpen and sunClose; the other days follow the same
                        // day-prefix pattern.
                        val (first, second) = Pair(mobie.sunOpen, mobie.sunClose)
                        canClick = if
                                (DateRangeViewModel.isWithinTimeWindow(first, second)) {
                            getString(R.string.location_open)
                        } else {
                            canClick
                        }
                    }
                    Calendar.MONDAY -> {
                        val (first, second) = Pair(mobie.monOpen, mobie.monClose)
                        canClick = if
                                (DateRangeViewModel.isWithinTimeWindow(first, second)) {
                            getString(R.string.location_open)
                        } else {
                            canClick
                        }
                    }
                    Calendar.TUESDAY -> {
                        val (first, second) = Pair(mobie.tueOpen, mobie.tueClose)
                        canClick = if
                                (DateRangeViewModel.isWithinTimeWindow(first, second)) {
                            getString(R.string.location_open)
                        } else {
                            canClick
                        }
                    }
                    Calendar.WEDNESDAY -> {
                        val (first, second) = Pair(mobie.wedOpen, mobie.wedClose)
                        canClick = if
                                (DateRangeViewModel.isWithinTimeWindow(first, second)) {
                            getString(R.string.location_open)
                        } else {
                            canClick
                        }
                    }
                    Calendar.THURSDAY -> {
                        val (first, second) = Pair(mobie.thuOpen, mobie.thuClose)
                        canClick = if
                                (DateRangeViewModel.isWithinTimeWindow(first, second)) {
                            getString(R.string.location_open)
                        } else {
                            canClick
                        }
                    }
                    Calendar.FRIDAY -> {
                        val (first, second) = Pair(mobie.friOpen, mobie.friClose)
                        canClick = if
                                (DateRangeViewModel.isWithinTimeWindow(first, second)) {
                            getString(R.string.location_open)
                        } else {
                            canClick
                        }
                    }
                    Calendar.SATURDAY -> {
                        val (first, second) = Pair(mobie.satOpen, mobie.satClose)
                        canClick = if
                                (DateRangeViewModel.isWithinTimeWindow(first, second)) {
                            getString(R.string.location_open)
                        } else {
                            canClick
                        }
                    }
                    // Holiday index 8 reads phOpen and phClose.
                    8 -> {
                        val (first, second) = Pair(mobie.phOpen, mobie.phClose)
                        canClick = if
                                (DateRangeViewModel.isWithinTimeWindow(first, second)) {
                            getString(R.string.location_open)
                        } else {
                            canClick
                        }
                    }
                }
            }
            "postbox" -> run {}
            "ishop" -> run {
                // Shops follow the mobile rule: no null check, and open only when the window check
                // returns true.
                val shop = item.source as IShop
                when (newDayOfWeek) {
                    Calendar.SUNDAY -> {
                        val(first, second) = Pair(shop.sunOpen, shop.sunClose)
                        canClick = if
                                (DateRangeViewModel.isWithinTimeWindow(first, second)) {
                            getString(R.string.location_open)
                        } else {
                            canClick
                        }
                    }
                    Calendar.MONDAY -> {
                        val(first, second) = Pair(shop.monOpen, shop.monClose)
                        canClick = if
                                (DateRangeViewModel.isWithinTimeWindow(first, second)) {
                            getString(R.string.location_open)
                        } else {
                            canClick
                        }
                    }
                    Calendar.TUESDAY -> {
                        val(first, second) = Pair(shop.tueOpen, shop.tueClose)
                        canClick = if
                                (DateRangeViewModel.isWithinTimeWindow(first, second)) {
                            getString(R.string.location_open)
                        } else {
                            canClick
                        }
                    }
                    Calendar.WEDNESDAY -> {
                        val(first, second) = Pair(shop.wedOpen, shop.wedClose)
                        canClick = if
                                (DateRangeViewModel.isWithinTimeWindow(first, second)) {
                            getString(R.string.location_open)
                        } else {
                            canClick
                        }
                    }
                    Calendar.THURSDAY -> {
                        val(first, second) = Pair(shop.thuOpen, shop.thuClose)
                        canClick = if
                                (DateRangeViewModel.isWithinTimeWindow(first, second)) {
                            getString(R.string.location_open)
                        } else {
                            canClick
                        }
                    }
                    Calendar.FRIDAY -> {
                        val(first, second) = Pair(shop.friOpen, shop.friClose)
                        canClick = if
                                (DateRangeViewModel.isWithinTimeWindow(first, second)) {
                            getString(R.string.location_open)
                        } else {
                            canClick
                        }
                    }
                    Calendar.SATURDAY -> {
                        val(first, second) = Pair(shop.satOpen, shop.satClose)
                        canClick = if
                                (DateRangeViewModel.isWithinTimeWindow(first, second)) {
                            getString(R.string.location_open)
                        } else {
                            canClick
                        }
                    }
                    // Holiday index 8 uses the shop's ph pair.
                    8 -> {
                        val(first, second) = Pair(shop.phOpen, shop.phClose)
                        canClick = if
                                (DateRangeViewModel.isWithinTimeWindow(first, second)) {
                            getString(R.string.location_open)
                        } else {
                            canClick
                        }
                    }
                }
            }
            "ipostal" -> run {
                // Same rule as kiosks, written as a conditional assignment: both values null means
                // open, otherwise open only inside the window.
                val location = item.source as IPostalLocation
                when (newDayOfWeek) {
                    Calendar.SUNDAY -> {
                        val (first, second) = Pair(location.sunOpen, location.sunClose)
                        // Both null means open for this type, unlike post offices, where both null
                        // means closed.
                        if (first == null && second == null) {
                            canClick = getString(R.string.location_open)
                        } else {
                            val res = DateRangeViewModel.isWithinTimeWindow(first, second)
                            if (res) {
                                canClick = getString(R.string.location_open)
                            }
                        }
                    }
                    Calendar.MONDAY -> {
                        val (first, second) = Pair(location.monOpen, location.monClose)
                        if (first == null && second == null) {
                            canClick = getString(R.string.location_open)
                        } else {
                            val res = DateRangeViewModel.isWithinTimeWindow(first, second)
                            if (res) {
                                canClick = getString(R.string.location_open)
                            }
                        }
                    }
                    Calendar.TUESDAY -> {
                        val (first, second) = Pair(location.tueOpen, location.tueClose)
                        if (first == null && second == null) {
                            canClick = getString(R.string.location_open)
                        } else {
                            val res = DateRangeViewModel.isWithinTimeWindow(first, second)
                            if (res) {
                                canClick = getString(R.string.location_open)
                            }
                        }
                    }
                    Calendar.WEDNESDAY -> {
                        val (first, second) = Pair(location.wedOpen, location.wedClose)
                        if (first == null && second == null) {
                            canClick = getString(R.string.location_open)
                        } else {
                            val res = DateRangeViewModel.isWithinTimeWindow(first, second)
                            if (res) {
                                canClick = getString(R.string.location_open)
                            }
                        }
                    }
                    Calendar.THURSDAY -> {
                        val (first, second) = Pair(location.thuOpen, location.thuClose)
                        if (first == null && second == null) {
                            canClick = getString(R.string.location_open)
                        } else {
                            val res = DateRangeViewModel.isWithinTimeWindow(first, second)
                            if (res) {
                                canClick = getString(R.string.location_open)
                            }
                        }
                    }
                    Calendar.FRIDAY -> {
                        val (first, second) = Pair(location.friOpen, location.friClose)
                        if (first == null && second == null) {
                            canClick = getString(R.string.location_open)
                        } else {
                            val res = DateRangeViewModel.isWithinTimeWindow(first, second)
                            if (res) {
                                canClick = getString(R.string.location_open)
                            }
                        }
                    }
                    Calendar.SATURDAY -> {
                        val (first, second) = Pair(location.satOpen, location.satClose)
                        if (first == null && second == null) {
                            canClick = getString(R.string.location_open)
                        } else {
                            val res = DateRangeViewModel.isWithinTimeWindow(first, second)
                            if (res) {
                                canClick = getString(R.string.location_open)
                            }
                        }
                    }
                    // Holiday index 8 reads phOpen and phClose.
                    8 -> {
                        val (first, second) = Pair(location.phOpen, location.phClose)
                        if (first == null && second == null) {
                            canClick = getString(R.string.location_open)
                        } else {
                            val res = DateRangeViewModel.isWithinTimeWindow(first, second)
                            if (res) {
                                canClick = getString(R.string.location_open)
                            }
                        }
                    }
                }
            }
        }

        // Always one of three: the open string, the closed string, or the post-office SPECIAL text
        // from v0_2.K.
        return canClick
    }

    /**
     * Delegates to v0_2.E. bindItem shows the result in textLanguage when v0_2.J returns null for
     * a post office.
     */
    fun formatSecondaryLine(item: PostalItem): String {
        return v0_2.E(item, this)
    }

    /**
     * Delegates to v0_2.G. It fills textShareStatus in the same post-office case as
     * formatSecondaryLine.
     */
    fun formatPrimaryLine(item: PostalItem): String {
        return v0_2.G(item, this)
    }

    /**
     * Parses the source as "yyyy-MM-dd HH:mm:ss" with Locale.US and re-renders it in the device
     * format from DateFormatter.getDateTimeFormat. A null source or a ParseException yields an
     * empty string; the exception is printed, not rethrown.
     */
    fun formatDateTime(source: String?): String {
        val srcFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        val tgtFormat = DateFormatter.getDateTimeFormat(this)
        // Stays empty unless parsing succeeds, which is why a null source or bad text returns "".
        var formatted = ""
        try {
            // let skips parsing entirely for a null source, so no exception is raised for it.
            source?.let {
                val date = srcFormat.parse(it)
                formatted = tgtFormat.format(date)
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return formatted
    }

    /**
     * Binds one loaded item to the layout. The first test uses item.typeName and the rest use
     * locationType from the extras. Each branch sits in a try block, so a JSONException from a
     * missing language key stops that branch partway, keeping the fields set before it. After the
     * branch, tab and button listeners are wired and the attachment task is started.
     */
    fun bindItem(item: PostalItem) {
        if (item.typeName == "postoffice") {
            try {
                val po = item.source as PostOffice
                // getString with the current language code throws JSONException when that key is
                // missing. Control then jumps to the catch and skips the remaining post-office
                // bindings.
                binding?.textTap?.text = item
                    .names
                    .getString(AppHelper.getLanguage(this))
                binding?.textAmount?.text = item
                    .attributes
                    .getString(AppHelper.getLanguage(this))

                // Each formatOpeningStatus call recomputes the label from the current time and the
                // holiday lookup; a closed result turns the status text to a fixed grey color.
                if (formatOpeningStatus(item) == getString(R.string.location_closed)) {
                    binding?.textExpectedDate?.setTextColor(-10066330)
                }

                // Text that is neither the open nor the closed string can only be the SPECIAL text
                // from v0_2.K. It is shown blue and underlined, and becomes clickable through tab
                // listener index 0.
                if (
                    formatOpeningStatus(item) != getString(R.string.location_open) &&
                    formatOpeningStatus(item) != getString(R.string.location_closed)
                ) {
                    binding?.textExpectedDate?.setTextColor(resources.getColor(R.color.blue))
                    // ORs the underline flag into the existing flags so other paint flags are
                    // kept; the ?: 0 fallback only matters when the view is absent, and then the
                    // assignment does nothing.
                    binding?.textExpectedDate?.paintFlags =
                        binding?.textExpectedDate?.paintFlags?.or(Paint.UNDERLINE_TEXT_FLAG) ?: 0
                    binding?.textExpectedDate?.setOnClickListener(
                        LocationTwoTabClickListener(
                            this,
                            0
                        )
                    )
                }

                binding?.textExpectedDate?.text = formatOpeningStatus(item)
                binding?.textEmail?.text = v0_2.D(item, this)
                binding?.textSeperator?.text = v0_2.F(item, this)

                // A non-null v0_2.J result goes to textStatus and shows only the delivered pane. A
                // null result fills the primary and secondary lines and shows the other two panes
                // instead, so exactly one layout is visible.
                v0_2.J(item, this)?.let {
                    binding?.textStatus?.text = it
                    binding?.paneDoneConf?.visibility = View.GONE
                    binding?.paneConfirmSearch?.visibility = View.GONE
                    binding?.paneDoneDelivered?.visibility = View.VISIBLE
                } ?: run {
                    binding?.textShareStatus?.text = formatPrimaryLine(item)
                    binding?.textLanguage?.text = formatSecondaryLine(item)
                    binding?.paneDoneConf?.visibility = View.VISIBLE
                    binding?.paneConfirmSearch?.visibility = View.VISIBLE
                    binding?.paneDoneDelivered?.visibility = View.GONE
                }

                // Points the map button at this item's coordinates, titled with its localized
                // name.
                setupMapClick(item.latitude, item.longitude, item.names.getString(AppHelper.getLanguage(this)))
                // Appends a new service list to scrollConfirmSearch; a repeated bindItem call for
                // a post office appends another one.
                addServiceList(po)
                // The postbox and shop links are optional, and their action panes appear only when
                // the loads return non-null.
                po.loadPostbox(this)?.let {
                    bindPostbox(it)
                }
                po.loadPostShop(this)?.let {
                    showShopAction(it)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            // Outside the try block, so the edit button is revealed for post offices even when a
            // JSON lookup failed; onCreate hides it for every other type.
            binding?.editTaskButton?.visibility = View.VISIBLE
        } else if (locationType == "postbox") {
            try {
                val postbox = item.source as Postbox
                binding?.btnStatus?.text = getString(R.string.tab_next_collection_time)
                binding?.textTap?.text = item
                    .names
                    .getString(AppHelper.getLanguage(applicationContext))
                binding?.textAmount?.text = item
                    .attributes
                    .getString(AppHelper.getLanguage(applicationContext))

                // Cleared because postboxes have no opening label.
                binding?.textExpectedDate?.text = ""

                // The weekday and Saturday times go through formatDateTime, so a null or
                // unparsable value shows as an empty line.
                binding?.textEmail?.text = formatDateTime(postbox.weekdayCollection)
                binding?.textSeperator?.text = formatDateTime(postbox.satCollection)

                // A missing Sunday time shows "--" instead of the empty text formatDateTime would
                // give.
                postbox.sunCollection?.let {
                    binding?.textStatus?.text = formatDateTime(it)
                } ?: run {
                    binding?.textStatus?.text = "--"
                }

                // Only the delivered pane stays visible, and the footer is hidden for this type.
                binding?.paneDoneConf?.visibility = View.GONE
                binding?.paneConfirmSearch?.visibility = View.GONE
                binding?.paneDoneDelivered?.visibility = View.VISIBLE
                binding?.footer?.visibility = View.GONE

                setupMapClick(item.latitude, item.longitude, item.names.getString(AppHelper.getLanguage(applicationContext)))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        } else if (locationType == "mobile") {
            try {
                val mo = item.source as MobileLocation
                binding?.textTap?.text = item
                    .names
                    .getString(AppHelper.getLanguage(applicationContext))

                binding?.textAmount?.text = item
                    .attributes
                    .getString(AppHelper.getLanguage(this))

                if (formatOpeningStatus(item) == getString(R.string.location_closed)) {
                    binding?.textExpectedDate?.setTextColor(-10066330)
                }

                binding?.textExpectedDate?.text = formatOpeningStatus(item)

                binding?.textEmail?.text = v0_2.D(item, this)
                binding?.textSeperator?.text = v0_2.F(item, this)
                binding?.textStatus?.text = v0_2.J(item, this)

                binding?.paneDoneConf?.visibility = View.GONE
                binding?.paneConfirmSearch?.visibility = View.GONE
                binding?.paneDoneDelivered?.visibility = View.VISIBLE
                binding?.footer?.visibility = View.GONE

                setupMapClick(item.latitude, item.longitude, item.names.getString(AppHelper.getLanguage(applicationContext)))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        } else if (locationType == "ipostal") {
            try {
                val location = item.source as IPostalLocation
                val title = "${item.names.getString(AppHelper.getLanguage(this))} (${location.code})"
                binding?.textTap?.text = title
                binding?.textAmount?.text = item
                    .attributes
                    .getString(AppHelper.getLanguage(this))
                if (formatOpeningStatus(item) == getString(R.string.location_closed)) {
                    binding?.textExpectedDate?.setTextColor(-10066330)
                }
                binding?.textExpectedDate?.text = formatOpeningStatus(item)
                binding?.textEmail?.text = v0_2.D(item, this)
                binding?.textSeperator?.text = v0_2.F(item, this)
                binding?.textStatus?.text = v0_2.J(item, this)
                binding?.paneDoneConf?.visibility = View.GONE
                binding?.paneConfirmSearch?.visibility = View.GONE
                binding?.paneDoneDelivered?.visibility = View.VISIBLE

                binding?.footer?.visibility = View.GONE

                setupMapClick(item.latitude, item.longitude, item.names.getString(AppHelper.getLanguage(applicationContext)))
                // The station status row is bound only when the intent carried the status list
                // model.
                stationModel?.let {
                    bindStationStatus(item, it)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        } else if (locationType == "ishop") {
            try {
                val shop = item.source as IShop
                binding?.textTap?.text = item
                    .names
                    .getString(AppHelper.getLanguage(this))

                binding?.textAmount?.text = item
                    .attributes
                    .getString(AppHelper.getLanguage(this))

                if (formatOpeningStatus(item) == getString(R.string.location_closed)) {
                    binding?.textExpectedDate?.setTextColor(-10066330)
                }

                binding?.textExpectedDate?.text = formatOpeningStatus(item)

                binding?.textEmail?.text = v0_2.D(item, this)
                binding?.textSeperator?.text = v0_2.F(item, this)
                binding?.textStatus?.text = v0_2.J(item, this)

                binding?.paneDoneConf?.visibility = View.GONE
                binding?.paneConfirmSearch?.visibility = View.GONE
                binding?.paneDoneDelivered?.visibility = View.VISIBLE

                binding?.footer?.visibility = View.GONE

                setupMapClick(item.latitude, item.longitude, item.names.getString(AppHelper.getLanguage(this)))
                addOpeningHours(shop)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }  else if (locationType == "ipostalkiosk") {

            // ipostal kiosk
            try {
                val kiosk = item.source as PostalKiosk
                val title = "${item.names.getString(AppHelper.getLanguage(this))} (${kiosk.code})"
                binding?.textTap?.text = title
                binding?.textAmount?.text = item.attributes.getString(AppHelper.getLanguage(applicationContext))

                if (formatOpeningStatus(item) == applicationContext.getString(R.string.location_closed)) {
                    binding?.textExpectedDate?.setTextColor(-10066330)
                }

                binding?.textExpectedDate?.text = formatOpeningStatus(item)

                binding?.textEmail?.text = v0_2.D(item, this)
                binding?.textSeperator?.text = v0_2.F(item, this)
                binding?.textStatus?.text = v0_2.J(item, this)

                binding?.textContact?.text = v0_2.y(item, this)
                binding?.textConveyance?.text = v0_2.z(item, this)

                binding?.paneDoneConf?.visibility = View.GONE
                binding?.paneConfirmSearch?.visibility = View.GONE
                binding?.paneDoneDelivered?.visibility = View.VISIBLE

                // Loaded before the status check, so the office lookup runs even when the action
                // is not shown.
                val office = kiosk.loadPostOffice(this)
                val status = kiosk.status
                // The comparison is exact and case-sensitive after trimming; a null status gives
                // null, which never equals "Y".
                if (status?.trim() == "Y") {
                    office?.let{
                        showOfficeAction(it)
                    }
                }

                binding?.footer?.visibility = View.GONE
                binding?.btnDone?.visibility = View.VISIBLE

                setupMapClick(item.latitude, item.longitude, item.names.getString(AppHelper.getLanguage(applicationContext)))

            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }

        // Runs after every branch, including when no branch matched. performClick fires the
        // index-1 listener once right away, so the initial tab content appears without user input.
        binding?.btnStatus?.setOnClickListener(LocationTwoTabClickListener(this, 1))
        binding?.btnStatus?.performClick()
        // Listeners are set regardless of type, but editTaskButton and btnDone are visible only
        // where the branches above revealed them.
        binding?.editTaskButton?.setOnClickListener(LocationTwoTabClickListener(this, 2))
        binding?.btnDone?.setOnClickListener(LocationTwoTabClickListener(this, 3))

        (locationLazy.value as LocationViewModel2).getLoading().observe(this, attachmentObserver)
        // The loading live data was hooked to attachmentObserver just above, before the task is
        // submitted, so its updates reach that observer.
        val locationVM = locationLazy.value as LocationViewModel2
        val callback = LocationHolder(locationVM)
        val attachmentRepository = locationVM.apiClient
        // The attachment task is submitted only when the view model has an apiClient.
        // LocationHolder wraps the view model as the task's callback.
        if (attachmentRepository != null) {
            BackgroundExecutor.executor.submit(g_2(attachmentRepository, 15, this, callback))
        }
    }

    /**
     * Sets up the screen: it inflates the layout, hides the edit and done buttons, adjusts padding
     * for the large font setting, then reads the extras. Without extras it backs out; otherwise it
     * observes rangeState and submits one type-specific load.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // inflateBinding comes from the base activity, and the cast throws if it returns another
        // binding type.
        binding = inflateBinding(R.layout.activity_location_two_details) as AbstractFormBinding
        // Hidden by default; bindItem reveals the edit button for post offices and the done button
        // for kiosks.
        binding?.editTaskButton?.visibility = View.GONE
        binding?.btnDone?.visibility = View.GONE

        // With the "font_big" setting, 100dp is converted to pixels, rounded, and used as the top
        // padding of textEmail.
        if (AppHelper.getFontSize(this) == "font_big") {
            binding?.textEmail?.setPadding(
                0, DisplayUtil.dpToPx(this, 100f).roundToInt(),
                0, 0
            )
        }

        val extras = intent.extras
        // With no extras the activity backs out, and no observer or load is set up.
        if (extras == null) {
            onBackPressed()
        } else {
            locationType = extras.getString("EXTRA_KEY_TYPE")
            locationId = extras.getString("EXTRA_KEY_ID")
            // getParcelable returns null when the key is absent, which leaves stationModel unset.
            stationModel = extras.getParcelable("EXTRA_KEY_FULL_STATUS_LIST_MODEL")

            (dateRangeLazy.value as DateRangeViewModel).rangeState.observe(this, detailsObserver)
            // Same instance as the one observed just above, because the lazy holds a single value.
            val viewModel = dateRangeLazy.value as DateRangeViewModel
            // Both !! assertions throw when the extras lack the id or the type.
            val id = locationId!!
            val type = locationType!!
            // Only checked for null as a gate; the submitted task gets the activity, the id and
            // the callback, not this loader.
            val repository = viewModel.dataLoader

            // Each location type is loaded by its own background task
            when (type) {
                "postoffice" -> {
                    // Each type gets a StateHolder2 wrapping the view model as callback and
                    // submits its own task with the id. An unmatched type submits nothing, so the
                    // screen is never bound.
                    val callback = StateHolder2(viewModel)
                    if (repository != null) {
                        BackgroundExecutor.executor.submit(g_2(this, 22, id, callback))
                    }
                }
                "ipostalkiosk" -> {
                    val callback = StateHolder2(viewModel)
                    if (repository != null) {
                        BackgroundExecutor.executor.submit(g_2(this, 18, id, callback))
                    }
                }
                "mobile" -> {
                    val callback = StateHolder2(viewModel)
                    if (repository != null) {
                        BackgroundExecutor.executor.submit(g_2(this, 20, id, callback))
                    }
                }
                "postbox" -> {
                    val callback = StateHolder2(viewModel)
                    if (repository != null) {
                        BackgroundExecutor.executor.submit(g_2(this, 17, id, callback))
                    }
                }
                "ishop" -> {
                    val callback = StateHolder2(viewModel)
                    if (repository != null) {
                        BackgroundExecutor.executor.submit(g_2(this, 19, id, callback))
                    }
                }
                "ipostal" -> {
                    val callback = StateHolder2(viewModel)
                    if (repository != null) {
                        BackgroundExecutor.executor.submit(g_2(this, 21, id, callback))
                    }
                }
            }
        }
    }

    /**
     * Replaces any earlier listener on btnEdit, so only the most recent call's coordinates and
     * title are used.
     */
    fun setupMapClick(latitude: Float, longitude: Float, title: String) {
        binding?.btnEdit?.setOnClickListener(
            LocationMapOpenListener(latitude, longitude, title, this)
        )
    }
    /**
     * Called for kiosks whose status is "Y". It labels the subtitle, makes containerBody run
     * ActionClickListener action 4 for the office, and reveals paneConfigReceiver.
     */
    fun showOfficeAction(postOffice: PostOffice) {
        binding?.textSubtitle?.text = resources.getString(R.string.post_office_offer_service)
        binding?.containerBody?.setOnClickListener(
            ActionClickListener(4, this, postOffice)
        )

        binding?.paneConfigReceiver?.visibility = View.VISIBLE
    }

    /**
     * Builds a list of the office's service groups, loaded synchronously on the calling thread,
     * keyed with the office code. setExpanded(true) is set before it is added to the scroll
     * container.
     */
    fun addServiceList(postOffice: PostOffice) {
        val listView = ExpandableHeightListView(this)
        val adapter = ServiceAdapter(
            this,
            postOffice.loadServiceGroups(this),
            postOffice.officeCode
        )
        listView.adapter = adapter
        listView.setExpanded(true)
        binding?.scrollConfirmSearch?.addView(listView)
    }

    /**
     * Called when a post office has a linked shop. It sets the offer text, makes containerFirst
     * run ActionClickListener action 2 for the shop, and reveals paneConfigRich.
     */
    fun showShopAction(postShop: IShop) {
        binding?.textReferenceNo?.text = resources.getString(R.string.iShop_offer_service)
        binding?.containerFirst?.setOnClickListener(
            ActionClickListener(
                2,
                this,
                postShop
            )
        )

        binding?.paneConfigRich?.visibility = View.VISIBLE
    }

    /**
     * Adds a plain TextView with the shop's description in the current language. If the key is
     * missing, the JSONException is printed and an empty view is still added.
     */
    fun addOpeningHours(postShop: IShop) {
        val textView = TextView(applicationContext)

        try {
            textView.text = postShop.descriptions.getString(AppHelper.getLanguage(applicationContext))
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        binding?.scrollConfirmSearch?.addView(textView)
    }

    /**
     * Derives one status code from the item and the station list through StationStatusHelper, then
     * looks up a label, color, icon and description for it. A null label, icon or description
     * hides its view, and a null color leaves the current text color.
     */
    fun bindStationStatus(model: PostalItem, status: IPostalStationFullStatusListModel) {
        val code =  StationStatusHelper.getLocationStatus(model, status)
        val statusText = StationStatusHelper.getStatusLabel(this, code)
        val statusColor = StationStatusHelper.getStatusColor(this, code)
        val statusResId = StationStatusHelper.getStatusIcon(code)
        val statusDesc = StationStatusHelper.getStatusDescription(this, model, status)

        if (statusText == null) {
            binding?.textDate?.visibility = View.GONE
        } else {
            binding?.textDate?.visibility = View.VISIBLE
            binding?.textDate?.text = statusText
        }

        // Applied after the label's visibility is set, and even when the label is hidden.
        statusColor?.let {
            binding?.textDate?.setTextColor(it)
        }

        // A non-null value is used as a drawable resource id for the icon view.
        if (statusResId == null) {
            binding?.icon?.visibility = View.GONE
        } else {
            binding?.icon?.visibility = View.VISIBLE
            binding?.icon?.setImageResource(statusResId)
        }

        if (statusDesc != null) {
            binding?.textDelivered?.visibility = View.VISIBLE
            binding?.textDelivered?.text = statusDesc
        } else {
            binding?.textDelivered?.visibility = View.GONE
        }
    }
}
