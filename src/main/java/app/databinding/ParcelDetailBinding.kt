/*
 * Binds a parcel-detail screen to three fields, model, parcelData and viewModel, which callers
 * assign directly because setVariable accepts no id. executeBindings copies and clears dirtyFlags,
 * then tests masks so that only the views tied to a changed input are rebound. The viewModel's
 * addressLive LiveData is registered as observable field 0. When onFieldChange reports a change to
 * it, bit 1 is set and the pass reruns, feeding opposite values to the action button and the
 * progress bar. A click on the action button reaches onCallback, which resets the viewModel's
 * filter to 0.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.callback.BindingCallback
import app.callback.ClickCallback
import androidx.databinding.adapters.TextViewBindingAdapter
import com.bumptech.glide.d_2
import com.bumptech.glide.e
import com.tencent.turingfd.sdk.antibot_oversea.v0_2

/**
 * Views come in from the 28-slot bindings array. The views at slots 13, 17, 24 and 27 are found by
 * id through VIEW_IDS, may be null, and are handed only to the superclass.
 */
class ParcelDetailBinding private constructor(
    dataBindingComponent: Any?,
    rootView: View,
    bindings: Array<Any?>,
    private val labelText: TextView,
    private val timeText: TextView,
    private val valueText: TextView,
    private val infoText: TextView,
    private val dateText: TextView,
    stationText: View?,
    private val remarkText: TextView,
    private val couponLabel: TextView,
    private val statusText: TextView,
    private val backButton: TextView,
    refreshButton: View?,
    recyclerImages: RecyclerView?,
    private val actionButton: Button,
    private val progressBar: ProgressBar,
    detailSubtitle: View?,
) : ViewDataBindingBase(
    dataBindingComponent,
    rootView,
    labelText,
    timeText,
    valueText,
    infoText,
    dateText,
    stationText,
    remarkText,
    couponLabel,
    statusText,
    backButton,
    refreshButton,
    recyclerImages,
    actionButton,
    progressBar,
    detailSubtitle,
), BindingCallback {

    /**
     * As the masks in executeBindings read them, bit 2 gates model-only work, bit 4
     * parcelData-only work, bits 8 and 1 the busy state, and bit 16 a full rebind.
     */
    @JvmField
    var dirtyFlags: Long = -1

    @JvmField
    val clickCallback: ClickCallback

    init {
        this.labelText.tag = null
        this.timeText.tag = null
        this.valueText.tag = null
        this.infoText.tag = null
        this.dateText.tag = null
        this.remarkText.tag = null
        this.couponLabel.tag = null
        this.statusText.tag = null
        this.backButton.tag = null
        this.actionButton.tag = null
        this.progressBar.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        setRootTag(rootView)
        this.clickCallback = ClickCallback(this, 1)
        invalidateAll()
    }

    private constructor(rootView: View, bindings: Array<Any?>) : this(
        null,
        rootView,
        bindings,
        bindings[3] as TextView,
        bindings[1] as TextView,
        bindings[2] as TextView,
        bindings[4] as TextView,
        bindings[5] as TextView,
        bindings[17] as View?,
        bindings[8] as TextView,
        bindings[6] as TextView,
        bindings[9] as TextView,
        bindings[7] as TextView,
        bindings[24] as View?,
        bindings[27] as RecyclerView?,
        bindings[10] as Button,
        bindings[11] as ProgressBar,
        bindings[13] as View?,
    )

    constructor(rootView: View) : this(
        rootView,
        ViewDataBinding.mapBindings(
            null,
            rootView,
            28,
            null,
            VIEW_IDS,
        ),
    )

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // 16 sets only the full-rebind bit, and every mask tested in executeBindings includes
            // it.
            dirtyFlags = 16
        }
        requestRebind()
    }

    /**
     * Local field 0 is the addressLive registration. Only a whole-value change, fieldId 0, marks
     * bit 1, and returning true lets the base class schedule a rebind.
     */
    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean = when (localFieldId) {
        0 -> {
            observable as LiveData<*>?
            if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 1L
                }
                true
            } else {
                false
            }
        }

        else -> {
            false
        }
    }

    /**
     * Only callback id 1 is ever created, so the id goes unchecked. Without a viewModel the click
     * does nothing.
     */
    override fun onCallback(callbackId: Int) {
        val homeViewModel = viewModel
        if (homeViewModel != null) {
            homeViewModel.filter.value = 0
        }
    }

    override fun executeBindings() {
        var flags: Long

        synchronized(this) {
            flags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        val detailModel = this.model
        val parcelData = this.parcelData
        val homeViewModel = this.viewModel
        // Mask 22 is bits 2, 4 or 16. codeText is read only when bit 2 or 16 is also set, because
        // timeText is updated only under mask 18. For example, flags 4 leaves codeText null and
        // timeText untouched.
        val detailFlags = 22L and flags
        val codeText = if (detailFlags != 0L && (flags and 18L) != 0L && detailModel != null) {
            detailModel.code
        } else {
            null
        }
        // Mask 25 is bits 1, 8 or 16. A null viewModel, LiveData or value unboxes to false, so
        // isBusy defaults to false and showAction to true.
        val busyFlags = 25L and flags
        var showAction = false
        val isBusy: Boolean
        if (busyFlags != 0L) {
            val busyData = homeViewModel?.addressLive
            // Registering on each pass keeps observable field 0 pointed at the current viewModel's
            // addressLive, so a replaced viewModel stops being observed.
            this.updateLiveDataRegistration(0, busyData)
            isBusy = ViewDataBinding.safeUnbox(busyData?.value as Boolean?)
            showAction = !isBusy
        } else {
            isBusy = false
        }
        // Mask 20 is bits 4 or 16, so parcelData alone drives these three views.
        if ((20L and flags) != 0L) {
            e.j(labelText, parcelData)
            e.g(infoText, parcelData)
            e.h(dateText, parcelData)
        }
        // These calls take both parcelData and model, so they run when either of them changes.
        if (detailFlags != 0L) {
            v0_2.n(labelText, parcelData, detailModel)
            v0_2.n(valueText, parcelData, detailModel)
            v0_2.o(infoText, parcelData, detailModel)
            v0_2.o(dateText, parcelData, detailModel)
            v0_2.n(remarkText, parcelData, detailModel)
            v0_2.n(statusText, parcelData, detailModel)
        }
        if ((flags and 18L) != 0L) {
            TextViewBindingAdapter.setText(this.timeText, codeText)
            v0_2.q(couponLabel, detailModel)
            val amountText = v0_2.B(statusText.context, detailModel)
            val pickerText = v0_2.A(statusText.context, detailModel)
            // amountText comes from v0_2.B and pickerText from v0_2.A. If they are "X" and "Y",
            // the status reads "X - Y". If pickerText is null or blank, the status is amountText
            // alone.
            val summaryText = if (pickerText != null && !pickerText.isBlank()) {
                "$amountText - $pickerText"
            } else {
                amountText
            }
            // A null or blank summary leaves statusText with the text it already holds, including
            // any text set earlier in this same pass.
            if (summaryText != null && !summaryText.isBlank()) {
                this.statusText.text = summaryText
            }
            v0_2.q(backButton, detailModel)
            v0_2.p(backButton, detailModel)
        }
        // The listener is attached only on a full rebind, since clickCallback is fixed for the
        // binding's life.
        if ((flags and 16L) != 0L) {
            this.actionButton.setOnClickListener(this.clickCallback)
        }
        // showAction is the negation of isBusy here, so the two views always receive opposite
        // values.
        if (busyFlags != 0L) {
            d_2.i(actionButton, showAction)
            d_2.i(progressBar, isBusy)
        }
    }

    companion object {
        @JvmField
        val VIEW_IDS = SparseIntArray().apply {
            put(2131362242, 12)
            put(2131362416, 13)
            put(2131362746, 14)
            put(2131362148, 15)
            put(2131362157, 16)
            put(2131362156, 17)
            put(2131362151, 18)
            put(2131361984, 19)
            put(2131362470, 20)
            put(2131362695, 21)
            put(2131362158, 22)
            put(2131362166, 23)
            put(2131362165, 24)
            put(2131361985, 25)
            put(2131362696, 26)
            put(2131362241, 27)
        }
    }

    // No variable of this binding is set by id; callers assign its fields.
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false
}
