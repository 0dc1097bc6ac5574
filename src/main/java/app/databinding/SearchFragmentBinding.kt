package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.callback.BindingCallback
import app.callback.ClickCallback
import com.gardetra.android.R
import androidx.databinding.ViewDataBinding

class SearchFragmentBinding private constructor(root: View, bindings: Array<Any?>) : AbstractSearchBinding(null, root, bindings.get(2) as ImageView,bindings.get(6) as RecyclerView,bindings.get(1) as EditText,bindings.get(5) as View),
        BindingCallback {

    constructor(root: View) : this(root, bindViews(root))

    val mCallback: ClickCallback

    companion object {
        /**
         * Indices must match the constructor's casts: 5 and 6 reach the superclass as View and
         * RecyclerView. mapBindings fills 7 slots, indices 0 to 6.
         */
        val sViewsWithIds: SparseIntArray = SparseIntArray().also {
            it.put(R.id.circlesXTL, 3);
            it.put(R.id.tltSearch, 4);
            it.put(R.id.tltContentTL, 5);
            it.put(R.id.rvSearch, 6);
        };

        private fun bindViews(root: View) : Array<Any?>{
            return ViewDataBinding.mapBindings(null, root, 7, null, sViewsWithIds)
        };
    }
    var mDirtyFlags = -0x1L
    init {
        this.close.tag  = null;
        ((bindings.get(0)) as ConstraintLayout).tag = null;
        this.query.tag = null;
        setRootTag(root)
        // listeners
        this.mCallback = ClickCallback(this, 1)
        invalidateAll();
    }

    override fun hasPendingBindings(): Boolean{
        synchronized(this){
            if (mDirtyFlags != 0L){
                return true;
            }
        }
        return false;
    };
    override fun invalidateAll(){
        synchronized(this){
            // Replaces any pending bits with 0x4. Every mask in executeBindings() includes 0x4, so one full pass
            // runs every branch.
            mDirtyFlags = 0x4L
        };
        requestRebind();
    };
    override fun onFieldChange(localFieldId: Int, localFieldObj: Any?, fieldId: Int): Boolean{
        return false;
    };
    override fun onCallback(callbackId:Int ){
        // localize variables for thread safety
        val adapterListener = this.fragment
        adapterListener?.apply{
            binding?.apply {
                this.query?.apply {
                    this.setText("")
                }
            }
        }
    }
    override fun executeBindings(){
        val dirtyFlags: Long;
        synchronized(this){
            // Flags are read and cleared under the lock, so a bit set afterwards is kept for the
            // next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // localize variables for thread safety
        val viewModel = this.mViewModel
        if (dirtyFlags and 0x4L != 0L) {
                this.close.setOnClickListener(this.mCallback)
        }
        if (dirtyFlags and 0x6L != 0L) {
                this.query.addTextChangedListener(viewModel?.searchHelper)
        }
    }

    // No variable of this binding is set by id; callers assign its fields.
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false
}
