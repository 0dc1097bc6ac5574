/*
 * Binds a post-office search screen to two fields, vm and stateModel, which callers assign
 * directly because setVariable accepts no id. Four LiveData values are observed as local fields 0
 * to 3: vm's pointList, searchText and loading, and stateModel's refreshing. Each change to one of
 * them sets its own dirty bit through onFieldChange and reruns executeBindings. That pass rebinds
 * the title, subtitle, search watcher, loading views and submit state, but only for the bits that
 * changed. Clicks on the content layout and the submit button come back through onCallback, which
 * writes to vm's submitting and locationEvents LiveData.
 */
package app.databinding

import android.text.TextWatcher
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.callback.BindingCallback
import app.callback.ClickCallback
import com.bumptech.glide.d_2

/**
 * Views come in from the 19-slot bindings array. Slots 9, 14, 15, 16 and 18 are found by id
 * through VIEW_IDS, may be null, and go only to the superclass. Slots 5 to 7 become this class's
 * own fields.
 */
class PostOfficeLocationBinding private constructor(
    dataBindingComponent: androidx.databinding.DataBindingComponent?,
    rootView: View,
    bindings: Array<Any?>,
    localBarrier: ConstraintLayout?,
    private val itemTitle: TextView,
    private val contentLayout: ConstraintLayout,
    private val itemSubtitle: TextView,
    header: ImageView?,
    private val searchInput: EditText,
    loadingOverlay: View?,
    resultRecycler: RecyclerView?,
    searchDivider: View?,
) : ContentBinding(
    dataBindingComponent,
    rootView,
    localBarrier,
    itemTitle,
    contentLayout,
    itemSubtitle,
    header,
    searchInput,
    loadingOverlay,
    resultRecycler,
    searchDivider,
), BindingCallback {

    /**
     * Bits 1, 2, 4 and 8 mark changes in local fields 0 to 3, and bit 64 marks a full rebind. Bit
     * 32 appears in every mask that reads vm, while bit 16 appears only in the loading mask. Bits
     * 128 and 256 are added only inside executeBindings.
     */
    @JvmField
    var dirtyFlags: Long = -1

    @JvmField
    val relativeLayout: RelativeLayout

    @JvmField
    val progressBar: ProgressBar

    @JvmField
    val submitButton: Button

    @JvmField
    val firstCallback: ClickCallback

    @JvmField
    val secondCallback: ClickCallback

    init {
        itemTitle.tag = null
        contentLayout.tag = null
        itemSubtitle.tag = null
        searchInput.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        this.relativeLayout = bindings[5] as RelativeLayout
        this.relativeLayout.tag = null
        this.progressBar = bindings[6] as ProgressBar
        this.progressBar.tag = null
        this.submitButton = bindings[7] as Button
        this.submitButton.tag = null
        setRootTag(rootView)
        this.firstCallback = ClickCallback(this, 1)
        this.secondCallback = ClickCallback(this, 2)
        invalidateAll()
    }

    private constructor(rootView: View, bindings: Array<Any?>) : this(
        null,
        rootView,
        bindings,
        bindings[18] as ConstraintLayout?,
        bindings[1] as TextView,
        bindings[2] as ConstraintLayout,
        bindings[3] as TextView,
        bindings[15] as ImageView?,
        bindings[4] as EditText,
        bindings[14] as View?,
        bindings[16] as RecyclerView?,
        bindings[9] as View?,
    )

    constructor(rootView: View) : this(
        rootView,
        ViewDataBinding.mapBindings(
            null,
            rootView,
            19,
            null,
            VIEW_IDS,
        ),
    )

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    /**
     * 64 is the full-rebind bit. It is part of every mask executeBindings tests, except for the
     * pass-local bits 128 and 256.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 64
        }
        requestRebind()
    }

    /**
     * Each local field is a LiveData. A whole-value change, fieldId 0, sets the bit for that field
     * index (1, 2, 4 or 8), and returning true lets the base class schedule a rebind.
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

        1 -> {
            observable as LiveData<*>?
            if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 2L
                }
                true
            } else {
                false
            }
        }

        2 -> {
            observable as LiveData<*>?
            if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 4L
                }
                true
            } else {
                false
            }
        }

        3 -> {
            observable as LiveData<*>?
            if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 8L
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
     * Id 1 comes from the content layout and sets submitting to true. Id 2 comes from the submit
     * button and sets locationEvents to 0. Without a vm, either click is ignored.
     */
    override fun onCallback(callbackId: Int) {
        if (callbackId == 1) {
            val model = vm
            if (model != null) {
                model.submitting.value = true
            }
            return
        }
        if (callbackId == 2) {
            val model = vm
            if (model != null) {
                model.locationEvents.value = 0
            }
        }
    }

    override fun executeBindings() {
        var flags: Long
        var showLoading: Boolean = false
        var textWatcher: TextWatcher? = null
        var locationType: String? = null
        var suggestions: List<*>? = null
        var queryText: String? = null

        synchronized(this) {
            flags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        val stateViewModel = this.stateModel
        val viewModel = this.vm
        if ((127L and flags) != 0L) {
            // Mask 96 is bits 32 or 64, so only a vm change or a full rebind rereads the watcher
            // and selectedPointCode.
            if ((flags and 96L) != 0L && viewModel != null) {
                textWatcher = viewModel.searchWatcher
                locationType = viewModel.selectedPointCode
            }
            // Each read re-registers its LiveData under a fixed local id, so a new vm moves the
            // observer to that vm's LiveData. A null vm yields null values.
            if ((flags and 97L) != 0L) {
                val locationData = viewModel?.pointList
                updateLiveDataRegistration(0, locationData)
                suggestions = locationData?.value as List<*>?
            }
            if ((flags and 98L) != 0L) {
                val searchData = viewModel?.searchText
                updateLiveDataRegistration(1, searchData)
                queryText = searchData?.value as String?
            }
            // Mask 124 covers bits 4, 8, 16, 32 and 64. Bit 256 records loading as true and bit
            // 128 records it as false, so refreshing is read and observed only while loading is
            // false.
            val loadingMask = flags and 124L
            if (loadingMask != 0L) {
                val loadingData = viewModel?.loading
                updateLiveDataRegistration(3, loadingData)
                showLoading = ViewDataBinding.safeUnbox(loadingData?.value as Boolean?)
                if (loadingMask != 0L) {
                    if (showLoading == true) {
                        flags = flags or 256L
                    } else {
                        flags = flags or 128L
                    }
                }
            }
        }
        // The result is loading or refreshing. For example, with loading false and refreshing
        // true, flags gains 128 and displayLoading becomes true, so both loading views receive
        // true. Values that are not set unbox to false.
        var displayLoading: Boolean = false
        if ((flags and 128L) != 0L) {
            val pendingData = stateViewModel?.refreshing
            updateLiveDataRegistration(2, pendingData)
            displayLoading = ViewDataBinding.safeUnbox(pendingData?.value as Boolean?)
        }
        // Outside mask 124, displayLoading is forced to false, but the loading views are then left
        // as they are.
        val loadingFlags = 124L and flags
        if (loadingFlags != 0L) {
            if (showLoading) {
                displayLoading = true
            }
        } else {
            displayLoading = false
        }
        if ((flags and 96L) != 0L) {
            val resources = itemTitle.context.resources
            // Only the two listed codes choose a label. Any other code, or a null one, clears the
            // title.
            val typeLabel = if (locationType == "postoffice") {
                resources.getString(2131951941)
            } else if (locationType == "ipostal") {
                resources.getString(2131951940)
            } else {
                ""
            }
            itemTitle.text = typeLabel
            if (textWatcher != null) {
                this.searchInput.addTextChangedListener(textWatcher)
            }
        }
        // Listeners are attached only on a full rebind, because both callbacks are fixed for the
        // binding's life.
        if ((64L and flags) != 0L) {
            contentLayout.setOnClickListener(firstCallback)
            submitButton.setOnClickListener(secondCallback)
        }
        if ((97L and flags) != 0L) {
            val resources = itemSubtitle.context.resources
            // A non-empty list becomes the first string, a colon and its items joined by commas;
            // for items A and B the text ends in ": A, B". An empty or null list shows a separate
            // string.
            if (suggestions != null && suggestions.isNotEmpty()) {
                val prefix = resources.getString(2131951939) + ": "
                itemSubtitle.text = suggestions.joinToString(", ", prefix, "")
            } else {
                itemSubtitle.text = resources.getString(2131951942)
            }
        }
        if (loadingFlags != 0L) {
            d_2.i(relativeLayout, displayLoading)
            d_2.i(progressBar, displayLoading)
        }
        // Submit is enabled only for a non-blank query, so null, empty or all-space text disables
        // it.
        if ((flags and 98L) != 0L) {
            submitButton.isEnabled = queryText != null && !queryText.isBlank()
        }
    }

    companion object {
        /**
         * Maps view ids to bindings slots 8 to 18.
         */
        @JvmField
        val VIEW_IDS = SparseIntArray().apply {
            put(2131362242, 8)
            put(2131362416, 9)
            put(2131362746, 10)
            put(2131362224, 11)
            put(2131362229, 12)
            put(2131362230, 13)
            put(2131362231, 14)
            put(2131362227, 15)
            put(2131362232, 16)
            put(2131362222, 17)
            put(2131362183, 18)
        }
    }

    // No variable of this binding is set by id; callers assign its fields.
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false
}
