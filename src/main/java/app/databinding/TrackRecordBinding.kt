/*
 * Binds one tracking record row: setVariable stores the record (id 15) or a StationHolder (id 3).
 * executeBindings shows the item number, then the destination and the milestone in the language
 * SyncHelper detects for each view's context. A tap on the root layout reaches onCallback, which
 * opens MailTrackEntryDetailsActivity for the record's item number. The class extends
 * ViewDataBinding directly and owns its view fields.
 */
package app.databinding

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import app.callback.BindingCallback
import app.callback.ClickCallback
import app.location.StationHolder
import androidx.databinding.adapters.TextViewBindingAdapter
import app.util2.SyncHelper
import com.gardetra.android.activity.MailTrackEntryDetailsActivity
import com.gardetra.android.model.TrackingRecordModel

class TrackRecordBinding private constructor(
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(null, root, 0), BindingCallback {

    val titleView: TextView
    val dateView: TextView
    val valueView: TextView
    /**
     * Bits: 0x1 is trackingRecord, 0x2 is presenter, 0x4 is a full rebind. Starting at -1 makes a
     * binding pending before init runs invalidateAll.
     */
    var mDirtyFlags: Long = -1

    var trackingRecord: TrackingRecordModel? = null
    var presenter: StationHolder? = null
    val rootLayout: ConstraintLayout

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 4 }
        requestRebind()
    }

    override fun onFieldChange(i: Int, k: Any?, j: Int): Boolean = false

    /**
     * Unknown ids return false. The presenter bit 0x2 is in no executeBindings mask, because the
     * holder is read only on click.
     */
    override fun setVariable(id: Int, value: Any?): Boolean {
        if (15 == id) {
            trackingRecord = value as TrackingRecordModel?
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1 }
            notifyPropertyChanged(15)
            requestRebind()
        } else {
            if (3 != id) return false
            presenter = value as StationHolder?
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x2 }
            notifyPropertyChanged(3)
            requestRebind()
        }
        return true
    }

    val clickHandler = ClickCallback(this, 1)

    /**
     * Requires trackingRecord to be set whenever a presenter is, since the !! throws otherwise.
     * The tap does nothing if the holder's context or shared view model is null, or if the item
     * number is null or empty.
     */
    override fun onCallback(id: Int) {
        val record = trackingRecord
        val holderRef = presenter
        if (holderRef != null) {
            val model = record!!
            val holder = holderRef.station
            val context = holder.context
            val viewModel = holder.sharedViewModel
            if (context != null && viewModel != null) {
                val itemNumber = model.itemNo
                if (itemNumber != null && !TextUtils.isEmpty(itemNumber)) {
                    val intent = Intent(context, MailTrackEntryDetailsActivity::class.java)
                    intent.putExtra("KEY_EXTRA_ITEM_NUMBER", model.itemNo)
                    context.startActivity(intent)
                }
            }
        }
    }

    override fun executeBindings() {
        var flags: Long
        synchronized(this) {
            flags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val tracking = trackingRecord
        var label: String? = null
        // Mask 0x5 is the record bit plus the full-rebind bit.
        if ((flags and 0x5L) != 0L && tracking != null) {
            label = tracking.itemNo
        }
        if ((flags and 0x4L) != 0L) {
            rootLayout.setOnClickListener(clickHandler)
        }
        // The record must be non-null whenever this block runs, including the full rebind queued
        // by init, because the !! below throws otherwise.
        if ((flags and 0x5L) != 0L) {
            TextViewBindingAdapter.setText(titleView, label)
            val model = tracking!!
            val dateText = "${dateView.context.getText(2131952213)} : "
            val context = dateView.context
            // A traditional Chinese locale picks the C field, simplified Chinese the S field and
            // any other locale the E field; the milestone below repeats the same choice.
            dateView.text = dateText + if (SyncHelper.isTraditionalChineseLocale(context)) {
                model.destinationC
            } else if (SyncHelper.isSimplifiedChineseLocale(context)) {
                model.destinationS
            } else {
                model.destinationE
            }
            val value = valueView.context
            valueView.text = if (SyncHelper.isTraditionalChineseLocale(value)) {
                model.milestoneC
            } else if (SyncHelper.isSimplifiedChineseLocale(value)) {
                model.milestoneS
            } else {
                model.milestoneE
            }
        }
    }

    /**
     * mapBindings fills four slots with no extra id map, and init reads them by index.
     */
    constructor(root: View) : this(root, ViewDataBinding.mapBindings(null, root, 4, null, null))

    init {
        titleView = bindings[1] as TextView
        dateView = bindings[2] as TextView
        valueView = bindings[3] as TextView
        rootLayout = bindings[0] as ConstraintLayout
        rootLayout.tag = null
        titleView.tag = null
        dateView.tag = null
        valueView.tag = null
        setRootTag(root)
        // Runs after clickHandler is assigned, so the full rebind can attach it to rootLayout.
        invalidateAll()
    }
}
