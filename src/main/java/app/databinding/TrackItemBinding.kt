/*
 * Binds one tracking list item: setVariable stores the TrackingItem, bindStatus stores a
 * MultiPurposeHelper, and executeBindings fills the milestone, date, label and destination texts
 * from the item. Taps on the parent layout reach onCallback, which opens the item's detail or
 * toggles its selection depending on the activity's selection mode. Clicks need the helper's
 * target to be a MailTrackActivity whose binding is set.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import app.BR
import app.callback.BindingCallback
import app.callback.ClickCallback
import app.callback.LongClickAdapter
import app.callback.LongClickHandler
import app.listeners.MultiPurposeHelper
import app.selection.SelectionMode
import app.model2.TrackingItem
import androidx.databinding.adapters.TextViewBindingAdapter
import app.util.DateFormats
import app.viewmodel.TrackingViewModel2
import com.gardetra.android.R
import com.gardetra.android.activity.MailTrackActivity
import com.tencent.turingfd.sdk.antibot_oversea.u2
import java.util.Date

/**
 * Binds one mail-tracking list item. Dirty bits: 0x1 is model, 0x2 is model1, 0x4 is a
 * full rebind.
 */
class TrackItemBinding private constructor(
    rootView: View,
    bindings: Array<Any?>
) : PostalStationBinding(
    null, rootView,
    bindings[3] as TextView,
    bindings[2] as TextView,
    bindings[5] as ImageView,
    bindings[6] as ImageView,
    bindings[1] as TextView,
    bindings[0] as ConstraintLayout,
    bindings[4] as TextView
), BindingCallback {

    var mDirtyFlags: Long = -1

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 4 }
        requestRebind()
    }

    override fun onFieldChange(index: Int, source: Any?, view: Int): Boolean = false

    /**
     * Ignores the id, so every call replaces the item and returns true; bindModel relies on this
     * by passing 0.
     */
    override fun setVariable(id: Int, value: Any?): Boolean {
        this.model = (value as TrackingItem?)
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1 }
        notifyPropertyChanged(BR.trackResultItem)
        requestRebind()
        return true
    }

    override fun bindModel(model: TrackingItem?) {
        setVariable(0, model)
    }

    /**
     * No mask in executeBindings includes 0x2, so this changes no view; the helper is read only
     * when a click arrives.
     */
    override fun bindStatus(status: MultiPurposeHelper?) {
        this.model1 = status
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x2 }
        notifyPropertyChanged(3)
        requestRebind()
    }

    /**
     * Ignores the callback id, and nothing happens without a helper or an item number. The cast
     * and the binding!! assertion throw if the target is not a MailTrackActivity with its binding
     * set.
     */
    override fun onCallback(view: Int) {
        val item = model
        val manager = model1
        manager?.let {
            val activity = it.target as MailTrackActivity
            val viewModel = activity.binding!!.viewModel
            item?.itemNo?.let { itemId ->
                if (viewModel.selectionMode.value == SelectionMode.NON_SELECTING) {
                    TrackingViewModel2.openDetail(activity, itemId)
                } else {
                    viewModel.toggleSelection(itemId)
                }
            }
        }
    }

    override fun executeBindings() {
        var currentFlags: Long
        synchronized(this) {
            currentFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val model = model
        var label: String? = null
        var detail: String? = null
        var titleValue: String? = null
        var date: Date? = null
        var useLabel: Boolean? = null
        // Mask 5 is the item bit 0x1 plus the full-rebind bit 0x4.
        val hasModel = (currentFlags and 5L) != 0L
        if (hasModel) {
            if (model != null) {
                label = model.altName
                detail = model.destination
                date = model.eventDate
                titleValue = model.milestone
            }
            // Example: an altName of three spaces trims to length 0, so useLabel is false, bit 0x8
            // is set and the item number is shown; an altName of Gift shows Gift. A null altName
            // also gives false, and the added bits live only in this local copy.
            useLabel = label?.trim()?.let { it.length }?.let { it > 0 } ?: false
            // 0x10: show the label, 0x8: fall back to the item number
            if ((currentFlags and 5L) != 0L) {
                currentFlags = if (useLabel) currentFlags or 0x10L else currentFlags or 0x8L
            }
        }
        val numberOrNull = if (((currentFlags and 0x8L) != 0L) && model != null) model.itemNo else null
        val displayValue = if ((currentFlags and 5L) != 0L) {
            if (useLabel == true) label else numberOrNull
        } else {
            null
        }
        if (hasModel) {
            val string = smartIdDate.context.resources.getString(2131952564)
            // The milestone gets a resource label prefix unless u2.q(titleValue) returns true, in
            // which case the text is cleared.
            smartIdDate.text = if (!u2.q(titleValue)) "$string: $titleValue" else ""
            val dateLabel = smartIdTime.context.resources.getString(2131952554)
            // A null date clears the text; if formatting throws, the stack trace is printed and
            // the previous text stays.
            try {
                smartIdTime.text = date?.let {
                    "${DateFormats.displayDateFormat.format(it)} ($dateLabel)"
                } ?: ""
            } catch (e: Exception) {
                e.printStackTrace()
            }
            TextViewBindingAdapter.setText(status, displayValue)
            // A null or empty destination falls back to a resource string.
            mail.text = if (detail != null && detail.isNotEmpty()) {
                detail as CharSequence
            } else {
                mail.context.resources.getString(2131952586)
            }
        }
        // Listeners attach only on a full rebind; clickHandler and longClickHandler are assigned
        // before the last init triggers that rebind.
        if ((4L and currentFlags) != 0L) {
            parent.setOnClickListener(clickHandler)
            val handler = longClickHandler
            parent.setOnLongClickListener(LongClickAdapter(handler))
        }
    }

    /**
     * mapBindings fills a 7-slot array, and viewIdMap places the two detail ImageViews at slots 5
     * and 6.
     */
    constructor(rootView: View) : this(rootView, ViewDataBinding.mapBindings(null, rootView, 7, null, viewIdMap))

    companion object {
        val viewIdMap = SparseIntArray()

        init {
            viewIdMap.put(R.id.text_title_detail, 5)
            viewIdMap.put(R.id.text_value_detail, 6)
        }
    }

    init {
        smartIdDate.tag = null
        smartIdTime.tag = null
        status.tag = null
        parent.tag = null
        mail.tag = null
        setRootTag(rootView)
    }

    val clickHandler = ClickCallback(this, 1)
    val longClickHandler = LongClickHandler(this, 1)

    init {
        invalidateAll()
    }
}
