/*
 * Binds one notification row. setVariable() takes the Notification item (id 15) and a
 * notification-center holder (id 3), and executeBindings() renders the item into title, time and
 * text and attaches one click listener to the container. A click reaches onCallback(), which opens
 * the detail activity for that notification's message id. The dirty bits in mDirtyFlags are 0x1
 * for the item, 0x2 for the holder and 0x4 for a full pass, each changed under the binding's lock.
 */
package app.databinding

import android.content.Intent
import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.callback.BindingCallback
import app.callback.ClickCallback
import app.listeners.NotificationCenterHolder
import com.gardetra.android.R
import com.gardetra.android.activity.NotificationCenterActivity
import com.gardetra.android.activity.NotificationEntryDetailsActivity
import com.gardetra.android.dao.Notification
import com.tencent.turingfd.sdk.antibot_oversea.u2
import androidx.databinding.ViewDataBinding

/**
 * Slot 0 is the root and slot 1 becomes container in init; the other slots go to the superclass.
 */
class NotificationItemBinding private constructor(root: View, bindings: Array<Any?>) : AbstractNotificationBinding(null, root,  bindings.get(5) as View,  bindings.get(4) as TextView,  bindings.get(3) as TextView,  bindings.get(2) as TextView),
        BindingCallback {

    constructor(root: View) : this(root, bindViews(root))

    val mCallback: ClickCallback

    companion object {
        /**
         * Only the separator is looked up by id. mapBindings fills 6 slots, indices 0 to 5, matching the
         * constructor's casts.
         */
        val sViewsWithIds: SparseIntArray = SparseIntArray().also {
            it.put(R.id.lineSep, 5);
        };

        private fun bindViews(root: View) : Array<Any?>{
            return ViewDataBinding.mapBindings(null, root, 6, null, sViewsWithIds)
        };
    }
    val container: ConstraintLayout;
    var mDirtyFlags = -0x1L
    init {
        ((bindings.get(0)) as ConstraintLayout).tag = null;
        // container is read from slot 1, which sViewsWithIds does not assign.
        this.container = (bindings.get(1)) as ConstraintLayout;
        this.container.tag = null;
        this.title.tag = null;
        this.time.tag = null;
        this.text.tag = null;
        setRootTag(root)
        // listeners
        this.mCallback = ClickCallback(this, 1)
        // Must follow the callback assignment, since the requested pass hands mCallback to
        // setOnClickListener.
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
            // Overwrites the initial -1 with 0x4 alone. Masks 0x4 and 0x5 in executeBindings() both include it,
            // so the listener and all three text views are bound.
            mDirtyFlags = 0x4L
        };
        requestRebind();
    };
    override fun onFieldChange(localFieldId: Int, localFieldObj: Any?, fieldId: Int): Boolean{
        // No observable is registered here, so outside changes never mark this binding dirty; only
        // setVariable() and invalidateAll() do.
        return false;
    };
    override fun setVariable(variableId: Int, variable: Any?): Boolean  {
        when (variableId){
            15 -> {
                mItem = variable as Notification?;
                synchronized(this){
                    // Bit 0x1 falls inside mask 0x5, so a new item re-renders the three text views
                    // without re-attaching the listener.
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                notifyPropertyChanged(15);
                requestRebind();
                return true;
            };
            3 -> {
                mViewModel = variable as NotificationCenterHolder?;
                synchronized(this){
                    // Bit 0x2 is in no mask of executeBindings(); the holder is read only when a
                    // click arrives.
                    mDirtyFlags = mDirtyFlags or 0x2L
                }
                notifyPropertyChanged(3);
                requestRebind();
                return true;
            };
            else -> return false;
        }
    };
    override fun onCallback(callbackId:Int ){
        // localize variables for thread safety
        val notification = this.mItem
        val viewModel = this.mViewModel
        // With no holder set, the click is ignored.
        viewModel?.apply{
            val activity: NotificationCenterActivity = viewModel.activity
            // creates the activity's lazily provided view model
            activity.viewModel
            // The item must be set before a click, since !! throws on a null item.
            val messageId = notification!!.getMessageId()
            val intent = Intent()
            intent.setClass(activity, NotificationEntryDetailsActivity::class.java)
            intent.putExtra("KEY_EXTRA_NOTIFICATION_ID", messageId)
            intent.putExtra("KEY_EXTRA_IS_DIRECT_OPEN_ACTION", false)
            activity.startActivity(intent)
        }
    }
    override fun executeBindings(){
        var dirtyFlags: Long;
        synchronized(this){
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // localize variables for thread safety
        val notification = this.mItem
        if (dirtyFlags and 0x4L != 0L) {
                (this.container).setOnClickListener(this.mCallback)
        }
        // Mask 0x5 matches an item change or a full pass; for example, flags of 0x2 alone skip
        // both blocks.
        if (dirtyFlags and 0x5L != 0L) {
                // Each helper receives one view and the current item, which may be null.
                u2.h(
                    this.title,
                    notification
                )
                u2.i(
                    this.time,
                    notification
                )
                u2.j(
                    this.text,
                    notification
                )
        }
    }

}
