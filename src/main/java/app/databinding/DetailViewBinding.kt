/*
 * Binds a screen's views to two view models: an unread count from vm0 fills two text views, vm's
 * bound country code and phone number fill two more, vm supplies a touch listener for the switch,
 * and nine click callbacks post events on vm through onCallback. A LiveData change reaches
 * onFieldChange, sets a bit in mDirtyFlags and requests a rebind. executeBindings then takes and
 * clears those bits under the object lock and updates only the views tied to them. The init block
 * creates the callbacks before invalidateAll forces the first full bind.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.databinding.ViewDataBinding
import app.callback.BindingCallback
import app.callback.ClickCallback
import app.viewmodel.CorrectAddressTouchListener
import com.bumptech.glide.d_2

/**
 * The super call casts fixed slots of the bindings array to view types, so a layout whose slot
 * holds another view type fails here with a ClassCastException.
 */
class DetailViewBinding private constructor(
    view: View,
    os: Array<Any?>,
) : SettingsBinding(null, view, os[10] as TextView, os[6] as TextView, os[4] as ConstraintLayout, os[14] as View, os[12] as View, os[16] as View, os[11] as View, os[5] as ConstraintLayout, os[9] as View, os[7] as View, os[22] as View, os[28] as View, os[32] as View, os[37] as View, os[42] as View, os[47] as View, os[25] as View, os[51] as View, os[52] as View, os[8] as SwitchCompat, os[2] as TextView, os[3] as TextView, os[40] as TextView, os[35] as TextView, os[45] as TextView, os[15] as Button, os[13] as View), BindingCallback {

    /**
     * mapBindings fills an array of 53 slots from the root view, using sViewsWithIds for slots 16
     * to 52.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 53, null, sViewsWithIds))

    // Bits 0x1, 0x2 and 0x4 track the observed LiveData fields, 0x8 the location view model,
    // 0x10 the settings view model and 0x20 a full rebind.
    @JvmField
    var mDirtyFlags = -1L

    @JvmField
    val mCallback6: ClickCallback

    @JvmField
    val mCallback1: ClickCallback

    @JvmField
    val mCallback7: ClickCallback

    @JvmField
    val mCallback3: ClickCallback

    @JvmField
    val mCallback2: ClickCallback

    @JvmField
    val mCallback8: ClickCallback

    @JvmField
    val mCallback4: ClickCallback

    @JvmField
    val mCallback9: ClickCallback

    @JvmField
    val mCallback5: ClickCallback

    override fun hasPendingBindings(): Boolean {
        // The flags are read under the same lock executeBindings uses to clear them, so a check
        // never sees a half-updated value.
        synchronized(this@DetailViewBinding) {
            if (mDirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    override fun invalidateAll() {
        // Assigning 0x20 rather than OR-ing it is enough, because every mask tested in
        // executeBindings includes 0x20, so all branches run on the next pass.
        synchronized(this@DetailViewBinding) { mDirtyFlags = 32L }
        requestRebind()
    }

    /**
     * localFieldId is the index passed to updateLiveDataRegistration in executeBindings (0, 1 or
     * 2). Returning true asks for a rebind, and unknown ids return false.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewmodelBoundCountryCode(`object` as MutableLiveData<*>?, fieldId)
            1 -> return onChangeViewmodelBoundPhoneNumber(`object` as MutableLiveData<*>?, fieldId)
            2 -> return onChangeLocationViewModelLocationEmitter(`object` as LiveData<*>?, fieldId)
        }
        return false
    }

    private fun onChangeViewmodelBoundCountryCode(
        viewmodelBoundCountryCode: MutableLiveData<*>?,
        fieldId: Int,
    ): Boolean {
        // Only fieldId 0 marks the field dirty; any other id returns false and leaves the flags
        // unchanged.
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 1L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewmodelBoundPhoneNumber(
        viewmodelBoundPhoneNumber: MutableLiveData<*>?,
        fieldId: Int,
    ): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 2L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeLocationViewModelLocationEmitter(
        locationViewModelLocationEmitter: LiveData<*>?,
        fieldId: Int,
    ): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 4L
                }
                return true
            }
        }
        return false
    }

    override fun onCallback(sourceId: Int) {
        // Every event carries the same payload 0. postValue hands it to the main thread later, so
        // several posts before dispatch deliver only the last.
        val value = 0
        // With vm null, or a source id that has no branch, a click posts nothing.
        when (sourceId) {
            // The rows in layout order: message center, notification switch, message center row,
            // language, font size, version, contact us, unbind (UserCenterHomeActivity's observers).
            2 -> vm?.let { it.finishEvent.postValue(value) }
            3 -> vm?.let { it.toastEvent.postValue(value) }
            // Sources 2 and 4 raise the same notification-center event.
            4 -> vm?.let { it.finishEvent.postValue(value) }
            5 -> vm?.let { it.logoutEvent.postValue(value) }
            6 -> vm?.let { it.errorEvent.postValue(value) }
            7 -> vm?.let { it.refreshEvent.postValue(value) }
            8 -> vm?.let { it.dialogEvent.postValue(value) }
            9 -> vm?.let { it.loginEvent.postValue(value) }
        }
    }

    override fun executeBindings() {
        // Taking and zeroing the flags in one locked step means a change that lands while views
        // are being set adds fresh bits for the next pass instead of being lost.
        val dirtyFlags: Long = synchronized(this@DetailViewBinding) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val levelViewModel = vm0
        val viewModel = vm
        // 0x2C is 0x20, 0x8 and 0x4. For example, flags 0x4 give 0x4 here, so the count is
        // re-read, but 0x4 and 0x33 is zero, so the phone fields are skipped.
        val locationDirty = dirtyFlags and 0x2CL
        var touchListener: CorrectAddressTouchListener? = null
        val countString: String?
        val showCount: Boolean
        // Registering slot 2 inside this branch re-attaches the observer to whatever LiveData vm0
        // currently holds.
        if (locationDirty != 0L) {
            val locationEmitter = levelViewModel?.unreadCount
            updateLiveDataRegistration(2, locationEmitter)
            val count = locationEmitter?.value as Int?
            countString = count?.toString()
            // A null count counts as 0, so showCount is false and the text is null. A count of 3
            // gives "3" and true.
            showCount = (count ?: 0) > 0
        } else {
            showCount = false
            countString = null
        }

        var countryCodeValue: String? = null
        var phoneNumberValue: String? = null
        // 0x33 covers both text fields, the touch listener and a full rebind. The nested masks
        // 0x31, 0x32 and 0x30 each pick out one of these.
        if ((dirtyFlags and 0x33L) != 0L) {
            if ((dirtyFlags and 0x31L) != 0L) {
                val boundCountryCode = viewModel?.boundCountryCode
                updateLiveDataRegistration(0, boundCountryCode)
                val countryCode = boundCountryCode?.value as String?
                countryCodeValue = countryCode?.toString()
            }
            if ((dirtyFlags and 0x32L) != 0L) {
                val boundPhoneNumber = viewModel?.boundPhoneNumber
                updateLiveDataRegistration(1, boundPhoneNumber)
                val phoneNumber = boundPhoneNumber?.value as String?
                phoneNumberValue = phoneNumber?.toString()
            }
            // Without a dirty 0x30 bit or a view model, touchListener stays null.
            if ((dirtyFlags and 0x30L) != 0L && viewModel != null) {
                touchListener = viewModel.fontSizeListener
            }
        }
        if (locationDirty != 0L) {
            // showCount goes to d_2.i right after the text is set, once for each of the two views.
            TextViewBindingAdapter.setText(baseUrl, countString)
            d_2.i(baseUrl, showCount)
            TextViewBindingAdapter.setText(companyName, countString)
            d_2.i(companyName, showCount)
        }
        // The callbacks are final fields built once in init, so listeners are attached only on a
        // full rebind.
        if ((dirtyFlags and 0x20L) != 0L) {
            hboAdLayout.setOnClickListener(mCallback1)
            bottomSeparator.setOnClickListener(mCallback8)
            geminiIcon.setOnClickListener(mCallback6)
            hboOaApiIcon.setOnClickListener(mCallback5)
            hboOaApiLayout.setOnClickListener(mCallback2)
            hboOaApiSeparator.setOnClickListener(mCallback4)
            lptacCompleteText.setOnClickListener(mCallback3)
            addButton.setOnClickListener(mCallback9)
            footerSeparator.setOnClickListener(mCallback7)
        }
        if ((dirtyFlags and 0x30L) != 0L) {
            // When vm is null this passes null, clearing any listener set by an earlier bind.
            settingSwitch.setOnTouchListener(touchListener)
        }
        // countryCodeValue is null whenever its bit is clear, but this guard uses the same mask,
        // so a stale null never overwrites the text.
        if ((dirtyFlags and 0x31L) != 0L) {
            TextViewBindingAdapter.setText(contactNo, countryCodeValue)
        }
        if ((dirtyFlags and 0x32L) != 0L) {
            TextViewBindingAdapter.setText(emailAddress, phoneNumberValue)
        }
    }

    /**
     * The companion is initialised before the first instance, so the map is already full when the
     * secondary constructor passes it to mapBindings.
     */
    companion object {
        // Maps view ids to their index in the bindings array.
        @JvmField
        val sViewsWithIds = SparseIntArray()

        /**
         * Fills 37 entries, one for each slot from 16 to 52.
         */
        init {
            sViewsWithIds.put(2131363940, 16)
            sViewsWithIds.put(2131363952, 17)
            sViewsWithIds.put(2131363981, 18)
            sViewsWithIds.put(2131363982, 19)
            sViewsWithIds.put(2131363934, 20)
            sViewsWithIds.put(2131363939, 21)
            sViewsWithIds.put(2131363966, 22)
            sViewsWithIds.put(2131363941, 23)
            sViewsWithIds.put(2131363948, 24)
            sViewsWithIds.put(2131363972, 25)
            sViewsWithIds.put(2131363951, 26)
            sViewsWithIds.put(2131363989, 27)
            sViewsWithIds.put(2131363967, 28)
            sViewsWithIds.put(2131363949, 29)
            sViewsWithIds.put(2131363988, 30)
            sViewsWithIds.put(2131363950, 31)
            sViewsWithIds.put(2131363968, 32)
            sViewsWithIds.put(2131363946, 33)
            sViewsWithIds.put(2131363986, 34)
            sViewsWithIds.put(2131363987, 35)
            sViewsWithIds.put(2131363947, 36)
            sViewsWithIds.put(2131363969, 37)
            sViewsWithIds.put(2131363945, 38)
            sViewsWithIds.put(2131363984, 39)
            sViewsWithIds.put(2131363985, 40)
            sViewsWithIds.put(2131363944, 41)
            sViewsWithIds.put(2131363970, 42)
            sViewsWithIds.put(2131363953, 43)
            sViewsWithIds.put(2131363990, 44)
            sViewsWithIds.put(2131363991, 45)
            sViewsWithIds.put(2131363954, 46)
            sViewsWithIds.put(2131363971, 47)
            sViewsWithIds.put(2131363942, 48)
            sViewsWithIds.put(2131363983, 49)
            sViewsWithIds.put(2131363943, 50)
            sViewsWithIds.put(2131363973, 51)
            sViewsWithIds.put(2131363974, 52)
        }
    }

    /**
     * Runs after the super constructor has stored the cast views, so baseUrl and the other fields
     * are already set here.
     */
    init {
        (os[0] as ScrollView).tag = null
        (os[1] as ConstraintLayout).tag = null
        baseUrl.tag = null
        companyName.tag = null
        hboAdLayout.tag = null
        bottomSeparator.tag = null
        geminiIcon.tag = null
        hboOaApiIcon.tag = null
        hboOaApiLayout.tag = null
        hboOaApiSeparator.tag = null
        lptacCompleteText.tag = null
        settingSwitch.tag = null
        contactNo.tag = null
        emailAddress.tag = null
        addButton.tag = null
        footerSeparator.tag = null
        // Links the binding to its root view so it can be retrieved from that view later.
        setRootTag(view)
        // Each callback carries the source id that onCallback switches on. The callbacks are
        // created before invalidateAll so they exist before any bind can attach them.
        mCallback6 = ClickCallback(this, 6)
        mCallback1 = ClickCallback(this, 1)
        mCallback7 = ClickCallback(this, 7)
        mCallback3 = ClickCallback(this, 3)
        mCallback2 = ClickCallback(this, 2)
        mCallback8 = ClickCallback(this, 8)
        mCallback4 = ClickCallback(this, 4)
        mCallback9 = ClickCallback(this, 9)
        mCallback5 = ClickCallback(this, 5)
        invalidateAll()
    }

    // No variable of this binding is set by id; callers assign its fields.
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false
}
