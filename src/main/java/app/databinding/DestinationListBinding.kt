/*
 * Binds a list header screen to mViewModel. Its loading, recentRecords and messageData LiveData
 * feed the progress bar, the icon and title views, the item list and a footer that joins
 * destination names. Each LiveData is registered under its own field id, and a change sets that
 * id's bit in dirtyFlags. executeBindings() snapshots and clears the flags under the lock, reads
 * only the sources whose masks match, and then updates the views in a fixed order. Clicks on
 * actionButton and on panel both arrive in onCallback().
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.callback.BindingCallback
import app.callback.ClickCallback
import app.util2.SyncHelper
import app.model2.CountryItem2
import com.bumptech.glide.d_2

/**
 * Slot 7 is kept here as progressBar. The other slots listed, including slots 8 and 12 filled
 * through viewIds, go to ListHeaderBinding.
 */
class DestinationListBinding private constructor(
  view: View,
  os: Array<Any?>
) : ListHeaderBinding(null, view, os[5] as ImageView?, os[6] as TextView?, os[8] as ConstraintLayout?,
    os[1] as Button?, os[2] as ConstraintLayout?, os[3] as TextView?, os[12] as ConstraintLayout?,
    os[4] as RecyclerView?), BindingCallback {
  /**
   * Bits 1, 2 and 4 mark loading, origins and destinations changes, and 16 is the full rebind from
   * invalidateAll(). The masks below also test 8.
   */
  var dirtyFlags: Long = -1L

  val progressBar: ProgressBar

  val firstClickListener: ClickCallback

  val secondClickListener: ClickCallback

  init {
    (os[0] as ConstraintLayout).tag = null
    this.progressBar = os[7] as ProgressBar
    this.progressBar.tag = null
    this.iconView.tag = null
    this.titleView.tag = null
    this.actionButton.tag = null
    this.panel.tag = null
    this.footerView.tag = null
    this.itemList.tag = null
    setRootTag(view)
    // Id 1 is attached to actionButton and id 2 to panel, both under the 16 bit in
    // executeBindings().
    this.firstClickListener = ClickCallback(this, 1)
    this.secondClickListener = ClickCallback(this, 2)
    invalidateAll()
  }

  /**
   * The slot array has 13 entries, and viewIds places its ids in slots 8 to 12.
   */
  constructor(view: View) : this(view, androidx.databinding.ViewDataBinding.mapBindings(null, view, 13, null, viewIds))

  public override fun hasPendingBindings(): Boolean {
    synchronized(this) {
        return dirtyFlags != 0L
    }
  }

  public override fun invalidateAll() {
    synchronized(this) {
        // Setting 16 replaces the starting -1 during construction. Every mask in executeBindings()
        // contains 16, so a full rebind refreshes every view group.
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
            return onChangeOrigins(observable as MutableLiveData<*>?, fieldId)
        }
        2 -> {
            return onChangeDestinations(observable as MutableLiveData<*>?, fieldId)
        }
    }
    return false
  }

  private fun onChangeLoading(loading: MutableLiveData<*>?, fieldId: Int): Boolean {
    if (fieldId != 0) {
        return false
    }
    synchronized(this) {
        dirtyFlags = dirtyFlags or 1
    }
    return true
  }

  private fun onChangeOrigins(origins: MutableLiveData<*>?, fieldId: Int): Boolean {
    if (fieldId != 0) {
        return false
    }
    synchronized(this) {
        dirtyFlags = dirtyFlags or 2
    }
    return true
  }

  private fun onChangeDestinations(destinations: MutableLiveData<*>?, fieldId: Int): Boolean {
    if (fieldId != 0) {
        return false
    }
    synchronized(this) {
        dirtyFlags = dirtyFlags or 4
    }
    return true
  }

  /**
   * Both sources post true to changeDestination, so actionButton and panel act the same.
   */
  public override fun onCallback(sourceId: Int) {
    // Each branch posts true to toastLive. While mViewModel is null, a click is dropped.
    if (sourceId == 1) {
        val trackingVm = mViewModel
        if (trackingVm != null) {
          trackingVm.toastLive.postValue(true)
        }
    } else if (sourceId == 2) {
        val trackingVm = mViewModel
        if (trackingVm != null) {
          trackingVm.toastLive.postValue(true)
        }
    }
  }

  public override fun executeBindings() {
    var list: List<CountryItem2>?
    var origins: List<*>?
    var loading: Boolean
    var notLoading: Boolean
    val dirtyFlags: Long
    synchronized(this) {
        dirtyFlags = this.dirtyFlags
        this.dirtyFlags = 0L
    }
    val viewModel = this.mViewModel
    // 31 covers bits 1, 2, 4, 8 and 16, so any dirty bit enters the reads below, and 0 skips them
    // all.
    val updatedValue = 31L and dirtyFlags
    list = null
    origins = null
    loading = false
    notLoading = false
    if (updatedValue != 0L) {
        // 25 is 16 | 8 | 1, so loading is read only on a loading change or a full rebind.
        // Otherwise loading and notLoading keep their false defaults.
        if ((25L and dirtyFlags) != 0L) {
            val loadingData = viewModel?.loading
            // Ids 0, 1 and 2 match the loading, origins and destinations cases in onFieldChange().
            updateLiveDataRegistration(0, loadingData)
            loading = androidx.databinding.ViewDataBinding.safeUnbox(loadingData?.value as Boolean?)
            notLoading = !loading
        }
        // 26 is 16 | 8 | 2 for origins. For example, flags 2 give 2 here, while flags 4 give 0 and
        // leave origins null.
        if ((26L and dirtyFlags) != 0L) {
            val originsData = viewModel?.recentRecords
            updateLiveDataRegistration(1, originsData)
            // origins stays null when there is no view model or the LiveData holds no value.
            origins = if (originsData != null) originsData.value as List<*>? else null
        }
        // 28 is 16 | 8 | 4 for destinations.
        if ((28L and dirtyFlags) != 0L) {
            val destinationsData = viewModel?.messageData
            updateLiveDataRegistration(2, destinationsData)
            // A missing view model or an unset value leaves list null, and the footer then falls
            // back to the string resource.
            list = destinationsData?.let { it.value as List<CountryItem2>? }
        }
    }
    // When 25 and 26 are both dirty, the origins calls below run after these on iconView
    // and titleView.
    if ((25L and dirtyFlags) != 0L) {
        // These calls use the same mask as the loading read above, so loading and notLoading are
        // always fresh here and never left at their defaults.
        d_2.i(progressBar, loading)
        d_2.i(iconView, notLoading)
        d_2.i(titleView, notLoading)
        d_2.i(itemList, notLoading)
    }
    if ((26L and dirtyFlags) != 0L) {
        d_2.h(iconView, origins)
        d_2.h(titleView, origins)
    }
    // The listeners are attached only on a full rebind.
    if ((dirtyFlags and 16L) != 0L) {
        actionButton.setOnClickListener(firstClickListener)
        panel.setOnClickListener(secondClickListener)
    }
    // This uses the same mask as the destinations read, so list reflects the current messageData
    // value.
    if ((dirtyFlags and 28L) != 0L) {
        // Destination names are joined in the language of the current locale
        this.footerView.apply {
            // An empty list takes the same fallback as a null one.
            text = if (list != null && list.isNotEmpty()) {
            list.map {
                  when {
                    // Traditional Chinese is tested before simplified, and any other locale uses
                    // englishName. For example, English names "A" and "B" give "A, B".
                    SyncHelper.isTraditionalChineseLocale(context) -> it.traditionalName
                    SyncHelper.isSimplifiedChineseLocale(context) -> it.simplifiedName
                    else -> it.englishName
                  }
              }.joinToString(", ")
          } else {
            resources.getString(2131952963)
          }
        }
    }
  }

  companion object {
    @JvmField
    val viewIds: SparseIntArray = SparseIntArray()

    init {
      viewIds.put(2131363326, 8)
      viewIds.put(2131363332, 9)
      viewIds.put(2131363327, 10)
      viewIds.put(2131361975, 11)
      viewIds.put(2131363331, 12)
    }
  }

  // No variable of this binding is set by id; callers assign its fields.
  override fun setVariable(variableId: Int, variable: Any?): Boolean = false
}
