/*
 * Binds a panel holding a date text and an action button to mViewModel. The availableDates
 * LiveData sets whether the button is enabled and what the text view shows. Clicks on layout and
 * actionButton post to the view model's dateEvents and errorEvents. onFieldChange() records
 * changes as bits in dirtyFlags under the object lock, and executeBindings() takes and clears
 * those bits in one locked step before it updates any view. invalidateAll() runs at the end of
 * construction, so the first executeBindings() registers the LiveData and attaches both click
 * listeners.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import app.callback.BindingCallback
import app.callback.ClickCallback
import app.date.DateDisplayUtils

/**
 * The private constructor receives the slot array from mapBindings(). Slot 3 (a Button) and slot 5
 * go to ButtonProgressBinding, and slots 0 to 2 are handled in init.
 */
class ButtonPanelBinding private constructor(
  view: View,
  os: Array<Any?>
) : ButtonProgressBinding(null, view, os[3] as Button?, os[5] as View?), BindingCallback {
  /**
   * Bit 1 marks a text change and 8 the full rebind from invalidateAll(). The mask in executeBindings() also tests 4.
   */
  @JvmField
  var dirtyFlags: Long = -1L

  val layout: ConstraintLayout

  val textView: TextView

  val firstClickListener: ClickCallback

  val secondClickListener: ClickCallback

  init {
    this.actionButton.tag = null
    (os[0] as ConstraintLayout).tag = null
    this.layout = os[1] as ConstraintLayout
    this.layout.tag = null
    this.textView = os[2] as TextView
    this.textView.tag = null
    setRootTag(view)
    // Ids 1 and 2 come back to onCallback() as sourceId. executeBindings() attaches id 1 to layout
    // and id 2 to actionButton.
    this.firstClickListener = ClickCallback(this, 1)
    this.secondClickListener = ClickCallback(this, 2)
    // This runs after both listeners exist, because the 8 bit it sets makes the first
    // executeBindings() attach them.
    invalidateAll()
  }

  /**
   * The slot array has 10 entries, and the ids in viewIds fill slots 4 to 9.
   */
  constructor(view: View) : this(view, androidx.databinding.ViewDataBinding.mapBindings(null, view, 10, null, viewIds))

  public override fun hasPendingBindings(): Boolean {
    synchronized(this) {
        return dirtyFlags != 0L
    }
  }

  public override fun invalidateAll() {
    synchronized(this) {
        dirtyFlags = 8L
    }
    requestRebind()
  }

  public override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
    when (localFieldId) {
        0 -> {
            return onChangeText(observable as MutableLiveData<*>?, fieldId)
        }
    }
    return false
  }

  private fun onChangeText(text: MutableLiveData<*>?, fieldId: Int): Boolean {
    // Only field id 0 marks the text dirty. Any other id returns false and asks for no rebind.
    if (fieldId != 0) {
        return false
    }
    synchronized(this) {
        dirtyFlags = dirtyFlags or 1
    }
    return true
  }

  public override fun onCallback(sourceId: Int) {
    // Neither branch posts anything while mViewModel is null.
    if (sourceId == 1) {
        val availableDatesVm = mViewModel
        if (availableDatesVm != null) {
          availableDatesVm.dateEvents.postValue(0)
        }
    } else if (sourceId == 2) {
        val availableDatesVm = mViewModel
        if (availableDatesVm != null) {
          availableDatesVm.errorEvents.postValue(0)
        }
    }
  }

  public override fun executeBindings() {
    var dirtyFlags: Long
    var text: String
    var date: String?
    synchronized(this) {
        dirtyFlags = this.dirtyFlags
        this.dirtyFlags = 0L
    }
    val viewModel = this.mViewModel
    // 13 is 8 | 4 | 1, so the text and button refresh on a full rebind or a text change. For
    // example, flags 1 give 1 and run the block, while flags 0 skip it.
    val updatedValue = 13L and dirtyFlags
    date = null
    if (updatedValue != 0L) {
        val textData = viewModel?.availableDates
        // Id 0 ties the LiveData to case 0 in onFieldChange(). With no view model, null is
        // registered instead.
        updateLiveDataRegistration(0, textData)
        if (textData != null) {
            date = textData.value
        }
        // Blank means empty or whitespace only. A date of "  " therefore disables the button and
        // also takes the placeholder branch below.
        val visible = date != null && !date.isBlank()
        actionButton.isEnabled = visible
        // Without a selected date a placeholder text is shown
        if (date != null && !date.isBlank()) {
            try {
                // If the formatted result is null or blank, or the formatter throws, the text is
                // left empty instead of showing the raw date.
                val parseDate = DateDisplayUtils.formatDate(textView.context, date)
                if (parseDate != null && !parseDate.isBlank()) {
                    text = parseDate
                } else {
                    text = ""
                }
            } catch (e: Exception) {
                e.printStackTrace()
              text = ""
            }
        } else {
            text = textView.resources.getString(2131951954)
        }
        this.textView.text = text
    }
    // The listeners are attached only on a full rebind, not on each text change.
    if ((dirtyFlags and 8L) != 0L) {
        actionButton.setOnClickListener(secondClickListener)
        layout.setOnClickListener(firstClickListener)
    }
  }

  companion object {
    @JvmField
    val viewIds: SparseIntArray = SparseIntArray()

    init {
      viewIds.put(2131362242, 4)
      viewIds.put(2131362416, 5)
      viewIds.put(2131362746, 6)
      viewIds.put(2131362180, 7)
      viewIds.put(2131362179, 8)
      viewIds.put(2131362181, 9)
    }
  }

  // No variable of this binding is set by id; callers assign its fields.
  override fun setVariable(variableId: Int, variable: Any?): Boolean = false
}
