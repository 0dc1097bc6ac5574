/*
 * Binds one notification row. A loading LiveData from mDetailViewModel and the loadingState
 * LiveData from mDataViewModel, which holds a Notification, drive the progress bar, the action
 * button and three text views. onFieldChange() turns each source's change into a bit in
 * dirtyFlags. executeBindings() copies and clears the bits under the lock, registers each LiveData
 * again and updates only the views whose mask matches. A click reads the notification's "action"
 * string from dataJson and posts either to messageState or to validityState on mDataViewModel.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import app.callback.BindingCallback
import app.callback.ClickCallback
import com.bumptech.glide.d_2
import com.gardetra.android.dao.Notification
import com.tencent.turingfd.sdk.antibot_oversea.u2
import org.json.JSONObject

/**
 * Binds a notification's loading state, action button and three text views. The os slots 1, 2, 3,
 * 7 and 8 go to ThreeTextRowBinding.
 */
class DeliveryActionBinding private constructor(
  view: View,
  os: Array<Any?>
) : ThreeTextRowBinding(null, view, os[7] as View?, os[8] as View?, os[3] as TextView?,
    os[2] as TextView?, os[1] as TextView?), BindingCallback {
  /**
   * Bit 1 marks a loading change, 2 a data change, and 16 the full rebind set by invalidateAll(). The masks in
   * executeBindings() also test 4 and 8. invalidateAll() replaces the starting -1 with 16 during construction.
   */
  @JvmField
  var dirtyFlags: Long = -1L

  val progressBar: ProgressBar

  val actionButton: Button

  val clickListener: ClickCallback

  init {
    (os[0] as ConstraintLayout).tag = null
    this.progressBar = os[4] as ProgressBar
    this.progressBar.tag = null
    this.actionButton = os[5] as Button
    this.actionButton.tag = null
    this.titleView.tag = null
    this.subtitleView.tag = null
    this.footerView.tag = null
    setRootTag(view)
    // onCallback() never looks at sourceId, so the id 1 given here does not change what a click
    // does.
    this.clickListener = ClickCallback(this, 1)
    invalidateAll()
  }

  /**
   * The slot array has 9 entries. The constructors read slots 0 to 5, 7 and 8, and viewIds fills
   * slots 6 to 8.
   */
  constructor(view: View) : this(view, androidx.databinding.ViewDataBinding.mapBindings(null, view, 9, null, viewIds))

  public override fun hasPendingBindings(): Boolean {
    synchronized(this) {
        return dirtyFlags != 0L
    }
  }

  public override fun invalidateAll() {
    synchronized(this) {
        dirtyFlags = 16L
    }
    requestRebind()
  }

  public override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
    when (localFieldId) {
        0 -> {
            return onChangeLoading(observable as MutableLiveData<*>?, fieldId)
        }
        1 -> {
            return onChangeData(observable as MutableLiveData<*>?, fieldId)
        }
    }
    return false
  }

  private fun onChangeLoading(loading: MutableLiveData<*>?, fieldId: Int): Boolean {
    if (fieldId != 0) {
        return false
    }
    synchronized(this) {
        // Bit 1 is part of mask 21 in executeBindings(), so a loading change refreshes the
        // progress bar and the button state.
        dirtyFlags = dirtyFlags or 1
    }
    return true
  }

  private fun onChangeData(data: MutableLiveData<*>?, fieldId: Int): Boolean {
    if (fieldId != 0) {
        return false
    }
    synchronized(this) {
        // Bit 2 is part of mask 26, so a data change reloads the notification and the three text
        // views.
        dirtyFlags = dirtyFlags or 2
    }
    return true
  }

  public override fun onCallback(sourceId: Int) {
    val detailVm = mDataViewModel
    if (detailVm != null) {
      // While loadingState holds no notification, a click does nothing.
      val data = detailVm.loadingState.value as Notification?
      if (data != null) {
        // optString() returns an empty string for a missing key. Such a notification fails the
        // prefix test and posts 0 to validityState.
        val action = JSONObject(data.dataJson).optString("action")
        // An action with this prefix is forwarded whole as the message. Any other action,
        // including an empty one, posts 0 instead.
        if (action.startsWith("gardetra://change_delivery")) {
          detailVm.messageState.postValue(action)
        } else {
          detailVm.validityState.postValue(0)
        }
      }
    }
  }

  public override fun executeBindings() {
    var dirtyFlags: Long
    var loading: Boolean
    var notLoading: Boolean
    var data: Notification?
    synchronized(this) {
        dirtyFlags = this.dirtyFlags
        this.dirtyFlags = 0L
    }
    val viewModel = mDetailViewModel
    val dataViewModel = this.mDataViewModel
    // 21 is 16 | 4 | 1. Flags 2 alone give 0, and loading and notLoading then stay false.
    val updatedValue = 21L and dirtyFlags
    if (updatedValue != 0L) {
        val loadingData = viewModel?.loading
        // Field id 0 pairs with the loading case in onFieldChange().
        updateLiveDataRegistration(0, loadingData)
        // safeUnbox turns a null Boolean into false, so a value that was never set counts as not
        // loading.
        loading = androidx.databinding.ViewDataBinding.safeUnbox(loadingData?.value as Boolean?)
        notLoading = !loading
    } else {
        loading = false
        notLoading = false
    }
    // 26 is 16 | 8 | 2, so only a data change or a full rebind reads the notification.
    val updatedData = 26L and dirtyFlags
    data = null
    if (updatedData != 0L) {
        val dataData = dataViewModel?.loadingState
        updateLiveDataRegistration(1, dataData)
        if (dataData != null) {
            data = dataData.value as Notification?
        }
    }
    if (updatedValue != 0L) {
        d_2.i(this.progressBar, loading)
        // hasAction() reads loadingState directly, because data stays null when only the loading
        // bit is set.
        d_2.i(this.actionButton, notLoading && hasAction(dataViewModel?.loadingState?.value as Notification?))
    }
    if ((dirtyFlags and 16L) != 0L) {
        actionButton.setOnClickListener(clickListener)
    }
    // When both masks match, this block runs after the d_2.i call on actionButton above, so its
    // visibility assignment is the last one applied in the pass.
    if (updatedData != 0L) {
        // The button is only shown when the notification carries an action
        if (data != null) {
            // This uses the same test as hasAction(). For example, dataJson {"action":""} gives
            // GONE.
            val action = JSONObject(data.dataJson).optString("action")
            if (action != null && !action.isBlank()) {
                actionButton.visibility = View.VISIBLE
            } else {
                actionButton.visibility = View.GONE
            }
        } else {
            actionButton.visibility = View.GONE
        }
        // The three text views receive the notification, which may be null, on every data pass.
        u2.h(titleView, data)
        u2.i(subtitleView, data)
        u2.j(footerView, data)
    }
  }

  companion object {
    @JvmField
    val viewIds: SparseIntArray = SparseIntArray()

    init {
      viewIds.put(2131363172, 6)
      viewIds.put(2131362372, 7)
      viewIds.put(2131362416, 8)
    }
  }

  /**
   * Parses dataJson on every call. A missing "action" key gives an empty string and therefore
   * false.
   */
  private fun hasAction(data: Notification?): Boolean =
    data != null && JSONObject(data.dataJson).optString("action").isNotBlank()

  // No variable of this binding is set by id; callers assign its fields.
  override fun setVariable(variableId: Int, variable: Any?): Boolean = false
}
