/*
 * Binds a change-delivery row layout to two variables, a ChangeDeliveryParams and a
 * ChangeDeliveryInputCodeHolder, both set through setVariable. Each setter ORs a bit into
 * dirtyFlags and requests a rebind. executeBindings then clears the flags and refreshes only the
 * views whose bits are set, and a full rebind also attaches the two click callbacks. Clicks come
 * back through onCallback with id 1 for the root layout and id 2 for the icon. Both read the
 * current params and holder at click time, then call into the holder's activity and its
 * inputViewModel.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import app.callback.BindingCallback
import app.callback.ClickCallback
import app.listeners.ChangeDeliveryInputCodeHolder
import app.model2.ChangeDeliveryParams
import androidx.databinding.adapters.TextViewBindingAdapter
import app.viewmodel.RequestConfirmListener
import com.bumptech.glide.d_2
import com.tencent.turingfd.sdk.antibot_oversea.v0_2

/**
 * Seven views come in as constructor parameters, and the root layout is taken from slot 0 of
 * bindings. Slots 8 to 13 are filled through VIEW_IDS, but no field here keeps them.
 */
class ChangeDeliveryCodeBinding private constructor(
    dataBindingComponent: androidx.databinding.DataBindingComponent?,
    rootView: View,
    bindings: Array<Any?>,
    private val iconImage: ImageView,
    private val titleText: TextView,
    private val subtitleText: TextView,
    private val valueText: TextView,
    private val inputField: TextView,
    private val statusText: TextView,
    private val dateText: TextView,
) : DetailRowsBinding(
    dataBindingComponent,
    rootView,
    iconImage,
    titleText,
    subtitleText,
    valueText,
    inputField,
    statusText,
    dateText,
), BindingCallback {

    /**
     * Bit 1 marks the params, bit 2 the holder and bit 4 a full rebind. It starts at -1, with
     * every bit set, until the init block narrows it to 4.
     */
    @JvmField
    var dirtyFlags: Long = -1

    @JvmField
    val rootLayout: ConstraintLayout

    @JvmField
    val firstCallback: ClickCallback

    @JvmField
    val secondCallback: ClickCallback

    /**
     * The init block ends with invalidateAll, so the first pass attaches the listeners and binds
     * the text even while both variables are still null.
     */
    init {
        this.iconImage.tag = null
        this.titleText.tag = null
        this.subtitleText.tag = null
        this.valueText.tag = null
        this.inputField.tag = null
        this.statusText.tag = null
        this.dateText.tag = null
        this.rootLayout = bindings[0] as ConstraintLayout
        this.rootLayout.tag = null
        setRootTag(rootView)
        this.firstCallback = ClickCallback(this, 1)
        this.secondCallback = ClickCallback(this, 2)
        invalidateAll()
    }

    private constructor(rootView: View, bindings: Array<Any?>) : this(
        null,
        rootView,
        bindings,
        bindings[7] as ImageView,
        bindings[3] as TextView,
        bindings[1] as TextView,
        bindings[2] as TextView,
        bindings[5] as TextView,
        bindings[6] as TextView,
        bindings[4] as TextView,
    )

    /**
     * mapBindings fills a 14-slot array: tagged views land in slots 0 to 7, and views found by id
     * through VIEW_IDS land in slots 8 to 13.
     */
    constructor(rootView: View) : this(
        rootView,
        ViewDataBinding.mapBindings(
            null,
            rootView,
            14,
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
            dirtyFlags = 4
        }
        requestRebind()
    }

    /**
     * Id 18 takes the params and sets bit 1, and id 3 takes the holder and sets bit 2. Any other
     * id returns false. Bit 2 drives no view update, because the holder is read only when a click
     * arrives.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean = when (variableId) {
        18 -> {
            this.vm1 = (value as ChangeDeliveryParams?)
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 1L
            }
            notifyPropertyChanged(18)
            requestRebind()
            true
        }

        3 -> {
            this.vm0 = (value as ChangeDeliveryInputCodeHolder?)
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 2L
            }
            notifyPropertyChanged(3)
            requestRebind()
            true
        }
        else -> {
            false
        }
    }

    /**
     * No observable field is registered here, so every change report is refused.
     */
    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean = when (localFieldId) {

        else -> {
            false
        }
    }

    /**
     * Both branches do nothing while the holder is unset. Once it is set, the params and their
     * code are read with !!, so they must be present before a click.
     */
    override fun onCallback(callbackId: Int) {
        when (callbackId) {
            1 -> {
                val currentModel = this.vm1
                val holder = this.vm0
                if (holder != null) {
                    val model = currentModel!!
                    val activity = holder.activity
                    val viewModel = activity.inputViewModel
                    // The root-layout click passes the code, the referenceCode and two true flags
                    // to searchItem.
                    val code = model.code!!
                    val referenceCode = model.referenceCode!!
                    viewModel.searchItem(activity, code, referenceCode, true, true)
                }
            }
            2 -> {
                val currentModel = this.vm1
                val holder = this.vm0
                if (holder != null) {
                    val model = currentModel!!
                    val activity = holder.activity
                    val viewModel = activity.inputViewModel
                    val code = model.code!!
                    // The icon click asks first. The title formats the code into a string
                    // resource, and the positive button hands off to RequestConfirmListener.
                    val confirmListener = RequestConfirmListener(viewModel, activity, code)
                    val builder = AlertDialog.Builder(activity)
                    builder.setTitle(activity.getString(2131951961, code))
                    builder.setPositiveButton(2131951962, confirmListener)
                    builder.setNegativeButton(2131951982, null)
                    builder.show()
                }
            }
        }
    }

    override fun executeBindings() {
        var flags: Long
        val detail: ChangeDeliveryParams?
        var title: String? = null

        // Flags are copied and reset under the lock, so a setter that races with this pass marks a
        // bit for the next pass.
        synchronized(this) {
            flags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        detail = this.vm1
        // Mask 5 is bit 1 or bit 4. For example, setVariable(18) on a settled binding gives flags
        // 1, and invalidateAll gives 4; either makes 5 and flags non-zero.
        if ((5L and flags) != 0L && detail != null) {
            title = detail.code
        }
        if ((4L and flags) != 0L) {
            this.iconImage.setOnClickListener(this.secondCallback)
            this.rootLayout.setOnClickListener(this.firstCallback)
        }
        if ((5L and flags) != 0L) {
            v0_2.q(this.titleText, detail)
            v0_2.p(this.titleText, detail)
            TextViewBindingAdapter.setText(this.subtitleText, title)
            v0_2.q(this.valueText, detail)
            v0_2.q(this.inputField, detail)
            v0_2.q(this.statusText, detail)
            this.statusText.text = v0_2.A(this.statusText.context, detail)
            this.dateText.text = v0_2.B(this.dateText.context, detail)
        }
    }

    companion object {
        @JvmField
        val VIEW_IDS = SparseIntArray().apply {
            put(2131362190, 8)
            put(2131362710, 9)
            put(2131362711, 10)
            put(2131362192, 11)
            put(2131362712, 12)
            put(2131362694, 13)
        }
    }
}
