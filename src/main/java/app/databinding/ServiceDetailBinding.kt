/*
 * Binds a service detail screen. The view model's alarm, loadingLive and message LiveData and its
 * buttons value, together with the mJsonData object, fill the title, price, note, caption, five
 * buttons, a detail layout and the alarm text. onFieldChange() maps LiveData field ids 0 to 2 to
 * dirty bits 1, 2 and 4. executeBindings() snapshots and clears the flags under the lock, reads
 * the matching sources, and applies each view group only when its mask matches. Two click
 * listeners, created once and attached on a full rebind, post 0 to the view model's action or
 * dialog LiveData.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import app.callback.BindingCallback
import app.callback.ClickCallback
import com.bumptech.glide.d_2
import org.json.JSONException
import androidx.databinding.adapters.TextViewBindingAdapter

/**
 * DetailBinding receives most of the slots. Slots 16 and 17 are kept here, and slots 18 to 37 are
 * filled through viewIds.
 */
class ServiceDetailBinding private constructor(
  view: View,
  os: Array<Any?>
) : DetailBinding(null, view, os[7] as TextView?, os[3] as TextView?, os[4] as TextView?,
    os[22] as View?, os[15] as ConstraintLayout?, os[6] as TextView?, os[5] as TextView?, os[37] as View?,
    os[9] as Button?, os[10] as Button?, os[11] as Button?, os[12] as Button?, os[13] as Button?,
    os[8] as ConstraintLayout?, os[31] as View?, os[14] as TextView?, os[2] as Button?, os[19] as View?,
    os[1] as ImageView?), BindingCallback {
  /**
   * Bits 1, 2 and 4 mark alarm, loading and message changes, and 32 is the full rebind set by invalidateAll().
   * The masks below also test 8 and 16.
   */
  var dirtyFlags: Long = -1L

  val submitButton: Button

  val alarmView: TextView

  val firstClickListener: ClickCallback

  val secondClickListener: ClickCallback

  init {
    this.titleView.tag = null
    this.subtitleView.tag = null
    this.priceView.tag = null
    this.valueView.tag = null
    this.noteView.tag = null
    this.separatorView.tag = null
    this.primaryButton.tag = null
    this.secondaryButton.tag = null
    this.tertiaryButton.tag = null
    this.quaternaryButton.tag = null
    this.quinaryButton.tag = null
    this.detailLayout.tag = null
    this.captionView.tag = null
    this.actionButton.tag = null
    this.thumbnailView.tag = null
    (os[0] as ConstraintLayout).tag = null
    // submitButton and alarmView are not passed to DetailBinding, so their tags are cleared here.
    this.submitButton = os[16] as Button
    this.submitButton.tag = null
    this.alarmView = os[17] as TextView
    this.alarmView.tag = null
    setRootTag(view)
    this.firstClickListener = ClickCallback(this, 1)
    this.secondClickListener = ClickCallback(this, 2)
    // This sets only bit 32, and every mask in executeBindings() includes 32, so the first pass
    // fills every view.
    invalidateAll()
  }

  /**
   * The slot array has 38 entries, numbered 0 to 37.
   */
  constructor(view: View) : this(view, androidx.databinding.ViewDataBinding.mapBindings(null, view, 38, null, viewIds))

  public override fun hasPendingBindings(): Boolean {
    synchronized(this) {
        return dirtyFlags != 0L
    }
  }

  public override fun invalidateAll() {
    synchronized(this) {
        dirtyFlags = 32L
    }
    requestRebind()
  }

  public override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
    when (localFieldId) {
        0 -> {
            return onChangeAlarm(observable as MutableLiveData<*>?, fieldId)
        }
        1 -> {
            return onChangeLoading(observable as MutableLiveData<*>?, fieldId)
        }
        2 -> {
            return onChangeMessage(observable as MutableLiveData<*>?, fieldId)
        }
    }
    return false
  }

  private fun onChangeAlarm(alarm: MutableLiveData<*>?, fieldId: Int): Boolean {
    if (fieldId != 0) {
        return false
    }
    synchronized(this) {
        dirtyFlags = dirtyFlags or 1
    }
    return true
  }

  private fun onChangeLoading(loading: MutableLiveData<*>?, fieldId: Int): Boolean {
    if (fieldId != 0) {
        return false
    }
    synchronized(this) {
        dirtyFlags = dirtyFlags or 2
    }
    return true
  }

  private fun onChangeMessage(message: MutableLiveData<*>?, fieldId: Int): Boolean {
    if (fieldId != 0) {
        return false
    }
    synchronized(this) {
        dirtyFlags = dirtyFlags or 4
    }
    return true
  }

  /**
   * Source 1 is actionButton and source 2 is submitButton, as wired in executeBindings() under bit 32.
   */
  public override fun onCallback(sourceId: Int) {
    // Neither branch posts anything while mViewModel is null.
    if (sourceId == 1) {
        val deliveryVm = mViewModel
        if (deliveryVm != null) {
          deliveryVm.action.postValue(0)
        }
    } else if (sourceId == 2) {
        val deliveryVm = mViewModel
        if (deliveryVm != null) {
          deliveryVm.dialog.postValue(0)
        }
    }
  }

  public override fun executeBindings() {
    var dirtyFlags: Long
    var loading: Boolean
    var message: String? = null
    var alarm: String? = null
    synchronized(this) {
        dirtyFlags = this.dirtyFlags
        this.dirtyFlags = 0L
    }
    val dataJson = mJsonData
    val deliveryVm = mViewModel
    // 56 is 32 | 16 | 8. The buttons and the detail layout therefore refresh on a full rebind or
    // on bit 8 or 16, and never on bits 1, 2 or 4 alone.
    val updatedValue = 56L and dirtyFlags
    var buttonData: String? = null
    loading = false
    // 63 covers all six bits, so any dirty bit enters the reads.
    if ((63L and dirtyFlags) != 0L) {
        // 49 is 32 | 16 | 1 for alarm. For example, flags 1 give 1 and read alarm again, while
        // flags 2 give 0 and leave alarm null; the alarm setText under the same mask is then
        // skipped as well.
        if ((dirtyFlags and 49L) != 0L) {
            val alarmData = deliveryVm?.alarm
            // Ids 0, 1 and 2 passed to updateLiveDataRegistration() match the alarm, loading and message cases in onFieldChange().
            updateLiveDataRegistration(0, alarmData)
            if (alarmData != null) {
                alarm = alarmData.value as String?
            }
        }
        // 50 is 32 | 16 | 2. loading defaults to false, and safeUnbox also turns a null value into
        // false.
        if ((dirtyFlags and 50L) != 0L) {
            val loadingData = deliveryVm?.loadingLive
            updateLiveDataRegistration(1, loadingData)
            loading = androidx.databinding.ViewDataBinding.safeUnbox(loadingData?.value as Boolean?)
        }
        // 52 is 32 | 16 | 4, the mask for the message text.
        if ((dirtyFlags and 52L) != 0L) {
            val messageData = deliveryVm?.message
            updateLiveDataRegistration(2, messageData)
            if (messageData != null) {
                message = messageData.value as String?
            }
        }
        if (updatedValue != 0L && deliveryVm != null) {
            // buttons is read as a plain value and is not registered like the LiveData. A change
            // to it alone sets no dirty bit and is picked up only when mask 56 matches.
            buttonData = deliveryVm.buttons
        }
    }
    // 40 is 32 | 8, so the views built from mJsonData refresh on a full rebind or on bit 8.
    if ((40L and dirtyFlags) != 0L) {
        com.bumptech.glide.e.j(titleView, dataJson)
        try {
            // A missing "service" key throws JSONException. It is logged, and priceView is
            // cleared.
            val service = com.bumptech.glide.e.m(dataJson).getJSONObject("service")
            priceView.text = com.bumptech.glide.e.p(priceView.context, service)
        } catch (e: JSONException) {
            e.printStackTrace()
            priceView.text = ""
        }

        com.bumptech.glide.e.i(valueView, dataJson)
        com.bumptech.glide.e.h(noteView, dataJson)
        com.bumptech.glide.e.g(separatorView, dataJson)
        // The caption is only shown for overflow items
        val item = dataJson.optJSONObject("item")
        if (item != null) {
            // Only the exact string "Y" shows the caption. "y", a missing key or a missing item
            // all hide it.
            if (item.optString("overFlowItem") == "Y") {
                captionView.visibility = View.VISIBLE
            } else {
                captionView.visibility = View.GONE
            }
        } else {
            captionView.visibility = View.GONE
        }
        com.bumptech.glide.e.i(submitButton, dataJson)
    }
    // This uses the same mask as the message read, so a null message is passed on as it is, and is
    // never a stale value.
    if ((52L and dirtyFlags) != 0L) {
        TextViewBindingAdapter.setText(subtitleView, message)
    }
    if (updatedValue != 0L) {
        // The five buttons receive the same view model, JSON and buttonData, and differ only in
        // the index 0 to 4.
        com.bumptech.glide.e.f(primaryButton, deliveryVm, dataJson, 0, buttonData)
        com.bumptech.glide.e.f(secondaryButton, deliveryVm, dataJson, 1, buttonData)
        com.bumptech.glide.e.f(tertiaryButton, deliveryVm, dataJson, 2, buttonData)
        com.bumptech.glide.e.f(quaternaryButton, deliveryVm, dataJson, 3, buttonData)
        com.bumptech.glide.e.f(quinaryButton, deliveryVm, dataJson, 4, buttonData)
        try {
            val buttonsJson = com.bumptech.glide.e.l(dataJson, buttonData)
            // The layout is shown only for a non-null result with a non-zero length(). A null or
            // empty result, or a JSONException, hides it.
            if (buttonsJson != null && buttonsJson.length() != 0) {
                detailLayout.visibility = View.VISIBLE
            } else {
                detailLayout.visibility = View.GONE
            }
        } catch (e: JSONException) {
            e.printStackTrace()
          detailLayout.visibility = View.GONE
        }

    }
    // The listeners are attached only on a full rebind.
    if ((dirtyFlags and 32L) != 0L) {
        actionButton.setOnClickListener(firstClickListener)
        submitButton.setOnClickListener(secondClickListener)
    }
    if ((50L and dirtyFlags) != 0L) {
        // Uses the same mask as the loadingLive read, so the value passed is the one just read.
        d_2.i(thumbnailView, loading)
    }
    if ((dirtyFlags and 49L) != 0L) {
        // Uses the same mask as the alarm read, so a null alarm is passed on as it is.
        TextViewBindingAdapter.setText(alarmView, alarm)
    }
  }

  companion object {
    @JvmField
    val viewIds: SparseIntArray = SparseIntArray()

    init {
      viewIds.put(2131362242, 18)
      viewIds.put(2131362416, 19)
      viewIds.put(2131362148, 20)
      viewIds.put(2131362157, 21)
      viewIds.put(2131362156, 22)
      viewIds.put(2131362151, 23)
      viewIds.put(2131361984, 24)
      viewIds.put(2131362152, 25)
      viewIds.put(2131362470, 26)
      viewIds.put(2131362471, 27)
      viewIds.put(2131362150, 28)
      viewIds.put(2131362475, 29)
      viewIds.put(2131362178, 30)
      viewIds.put(2131362177, 31)
      viewIds.put(2131362173, 32)
      viewIds.put(2131362174, 33)
      viewIds.put(2131362175, 34)
      viewIds.put(2131362176, 35)
      viewIds.put(2131362166, 36)
      viewIds.put(2131362165, 37)
    }
  }

  // No variable of this binding is set by id; callers assign its fields.
  override fun setVariable(variableId: Int, variable: Any?): Boolean = false
}
