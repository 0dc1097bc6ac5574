/*
 * Binds a detail screen layout to its view model. An item-list LiveData drives the visibility of
 * two views, and four click listeners forward to onCallback() with ids 1 to 4. Pending work is a
 * bit set in mDirtyFlags guarded by the binding's lock. onFieldChange() sets 0x1 when the list
 * changes, invalidateAll() sets 0x4, and executeBindings() takes and clears the set before acting
 * on it. The init block must create the callbacks before invalidateAll(), because the pass it
 * requests attaches them to the views.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.callback.BindingCallback
import app.callback.ClickCallback
import app.selection.SelectionMode
import com.gardetra.android.R
import androidx.databinding.ViewDataBinding

/**
 * The private constructor receives the array from mapBindings and passes selected slots to the
 * superclass by cast; slot 0, the root layout, only has its tag cleared in init.
 */
class DetailScreenBinding private constructor(root: View, bindings: Array<Any?>) : AbstractWebBinding(null, root, bindings.get(6) as ImageView,bindings.get(2) as ImageView,bindings.get(5) as ImageView,bindings.get(14) as EditText,bindings.get(4) as TextView,bindings.get(3) as TextView,bindings.get(12) as TextView, bindings.get(1) as ConstraintLayout, bindings.get(17) as WebView, bindings.get(15) as RecyclerView),
    BindingCallback {

    /**
     * Maps the views under root once, then delegates to the private constructor.
     */
    constructor(root: View) : this(root, bindViews(root))

    val mCallbackThird: ClickCallback
    val mCallbackSecond: ClickCallback
    val mCallbackFourth: ClickCallback
    val mCallbackFirst: ClickCallback

    companion object {
        /**
         * Indices must match the constructor casts, e.g. 12, 15 and 17 become TextView,
         * RecyclerView and WebView. mapBindings fills 18 slots, 0 to 17.
         */
        val sViewsWithIds: SparseIntArray = SparseIntArray().also  {
            it.put(R.id.llCard, 7);
            it.put(R.id.llCardTag, 8);
            it.put(R.id.toastref, 9);
            it.put(R.id.toastView, 10);
            it.put(R.id.dlgStubRef, 11);
            it.put(R.id.dlgTxt, 12);
            it.put(R.id.remoteCss, 13);
            it.put(R.id.dlgContainer, 14);
            it.put(R.id.itemList, 15);
            it.put(R.id.bottomContainer, 16);
            it.put(R.id.wvBody, 17);
        };

        private fun bindViews(root: View) : Array<Any?>{
            return ViewDataBinding.mapBindings(null, root, 18, null, sViewsWithIds)
        }
    };

    /**
     * Starts as all ones, but invalidateAll() in init replaces it with 0x4 before any pass runs.
     */
    var mDirtyFlags = -0x1L
    init {
        this.btnAdd.tag = null;
        this.btnCancel.tag = null;
        this.btnChange.tag = null;
        this.btnRegister.tag = null;
        this.edtNumber2.tag = null;

        (bindings.get(0) as ConstraintLayout).tag = null
        this.logBacodeLayout.tag = null
        setRootTag(root)

        // listeners
        this.mCallbackThird = ClickCallback(this, 3)
        // Ids are not in name order: mCallbackSecond carries id 1 and mCallbackFirst carries id 2,
        // and executeBindings() attaches mCallbackSecond to logBacodeLayout and mCallbackFirst to
        // btnCancel.
        this.mCallbackSecond = ClickCallback(this, 1)
        this.mCallbackFourth = ClickCallback(this, 4)
        this.mCallbackFirst = ClickCallback(this, 2)
        invalidateAll();
    }

    override fun hasPendingBindings(): Boolean{
        synchronized(this){
            // Any set bit, including the initial all-ones value, counts as pending.
            if (mDirtyFlags != 0L){
                return true;
            }
        }
        return false;
    };
    override fun invalidateAll() {
        synchronized(this){
            // Assigns rather than ORs, so a 0x1 bit set earlier is dropped, but the 0x7 mask in
            // executeBindings() still re-reads the list because 0x4 falls inside it.
            mDirtyFlags = 0x4L
        };
        requestRebind();
    };
    /**
     * Only local field 0 is tracked, the item list that executeBindings() passes to updateLiveDataRegistration(). Its field id 0 sets bit
     * 0x1; anything else reports no change.
     */
    override fun onFieldChange(localFieldId: Int, localFieldObj: Any?, fieldId: Int): Boolean{
        var changed = false
        if (localFieldId != 0) {
            return false;
        }
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
                changed = true
            }
        }
        return changed;
    };
    override fun onCallback(callbackId:Int ){
        // localize variables for thread safety
        val viewModel = this.viewModel
        var viewModelSelectionModeGetValueSELECTING: Boolean
        // Ids 1 and 2 send 0 to the toast and dialog events. Ids 3 and 4 start selecting items to
        // share or delete, only while no selection is under way.
        if (callbackId == 1){
                // A null view model drops the click without posting an event.
                viewModel?.apply {
                    viewModel.toastEvent.postValue(0)
                }
        } else{
            if (callbackId == 2){
                    viewModel?.apply {
                        viewModel.dialogEvent.postValue(0)
                    }
            } else{
                if (callbackId == 3){
                        viewModel?.apply {
                            // A null selection mode value does not equal NON_SELECTING, so the
                            // mode stays as it is; for example, with SELECTING_SHARE already set,
                            // id 4 does nothing.
                            val selectionMode = viewModel.selectionMode.value as SelectionMode?
                            viewModelSelectionModeGetValueSELECTING = selectionMode == SelectionMode.NON_SELECTING
                            if (viewModelSelectionModeGetValueSELECTING) {
                                viewModel.setSelectionMode(SelectionMode.SELECTING_SHARE)
                            }
                        }
                } else{
                    if (callbackId == 4 ){
                            viewModel?.apply {
                                val selectionMode = viewModel.selectionMode.value as SelectionMode ?
                                viewModelSelectionModeGetValueSELECTING = selectionMode == SelectionMode.NON_SELECTING
                                if (viewModelSelectionModeGetValueSELECTING){
                                    viewModel.setSelectionMode(SelectionMode.SELECTING_DELETE)
                                }
                            }
                    }
                }
            }
        }
    };
    override fun executeBindings() {
        val dirtyFlags: Long;
        // itemList.size()
        var itemListSize = 0;
        synchronized(this){
            // Copying and clearing under the lock means a change flagged while this pass runs sets
            // a fresh bit and requests another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // localize variables for thread safety
        val viewModel = this.viewModel
        // Mask 0x7 includes the list bit 0x1 and the full-pass bit 0x4, so the list is re-read and
        // passed to updateLiveDataRegistration() again on either.
        if (dirtyFlags and 0x7L != 0L) {
            val viewModelGetItemList = viewModel?.itemList
            // Registering under local id 0 is what routes later list changes into onFieldChange()
            // as bit 0x1; with no view model, null is registered.
            this.updateLiveDataRegistration(0, viewModelGetItemList)
            // A null view model, LiveData or value leaves itemListSize at 0.
            val itemList = viewModelGetItemList?.value as List<*>?
            if (itemList != null) {
                itemListSize = itemList.size
            }
        }

        // Listeners are attached only on a full pass, since the callback objects never change.
        if (dirtyFlags and 0x4L != 0L) {
            (this.btnAdd).setOnClickListener(this.mCallbackFourth)
            (this.btnCancel).setOnClickListener(this.mCallbackFirst)
            (this.btnChange).setOnClickListener(this.mCallbackThird)
            (this.logBacodeLayout).setOnClickListener(this.mCallbackSecond)
        }
        if (dirtyFlags and 0x7L != 0L) {
            // itemList.size() > 0
            val size = itemListSize > 0
            // GONE when the list has items, VISIBLE otherwise
            size?.apply {
                // 8 and 0 are View.GONE and View.VISIBLE; for example, a list of 3 items gives
                // true and hides both views, while an empty or absent list shows them.
                val byteval = if (this) 8 else 0
                (this@DetailScreenBinding.btnRegister).setVisibility(byteval)
            }
            size?.apply {
                val byteval2 = if (this) 8 else 0
                (this@DetailScreenBinding.edtNumber2).setVisibility(byteval2)
            }
        }

    }

    // No variable of this binding is set by id; callers assign its fields.
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false
}
