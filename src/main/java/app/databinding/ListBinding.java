/*
 * Binds a layout whose header text and chevron both show the list held in the view model's
 * errorLive. The public constructor maps the view tree into 9 slots. The private constructor hands
 * those slots to the superclass, clears tags and calls invalidateAll(). executeBindings() then
 * registers errorLive as local field 0, so a later change reaches onFieldChange(), sets bit 1 and
 * causes the list to be reread.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;

import com.gardetra.android.R;

import app.viewmodel.VerificationCodeViewModel;

import java.util.ArrayList;

public final class ListBinding extends ListViewBinding {
    public static final SparseIntArray VIEW_INDEX_BY_ID;
    /**
     * invalidateAll() in the constructor replaces this with 4.
     */
    public long dirtyFlags = -1;
    public final TextView headerView;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_INDEX_BY_ID = sparseIntArray;
        // Six resource ids map to slots 3 to 8. Slots 0 to 2 are not in the table, and the
        // constructor clears the tags of exactly those three views.
        sparseIntArray.put(2131362432, 3);
        sparseIntArray.put(2131362461, 4);
        sparseIntArray.put(2131362715, 5);
        sparseIntArray.put(R.id.text, 6);
        sparseIntArray.put(2131363675, 7);
        sparseIntArray.put(2131362859, 8);
    }

    public ListBinding(View view) {
        // mapBindings walks the tree under view and fills an array of 9 slots. The null component
        // is then passed on to the superclass.
        this(view, androidx.databinding.ViewDataBinding.mapBindings(null, view, 9, null, VIEW_INDEX_BY_ID));
    }

    private ListBinding(View view, Object[] views) {
        // views[3] is passed as a plain View, views[8] as a ListView and views[1] as an ImageView.
        // A layout whose view types differ makes these casts throw ClassCastException.
        super(null, view, (View) views[3], (ListView) views[8], (ImageView) views[1]);
        ((ConstraintLayout) views[0]).setTag((Object) null);
        TextView textView = (TextView) views[2];
        this.headerView = textView;
        textView.setTag((Object) null);
        this.chevron.setTag((Object) null);
        setRootTag(view);
        // Sets dirtyFlags to 4, so the first executeBindings() reads errorLive and registers it.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, errorLive, is observed. Its field id 0 sets bit 1, so the next executeBindings()
        // rereads the list.
        if (localFieldId != 0) {
            return false;
        }
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        // Any other field id on errorLive leaves the flags unchanged.
        return false;
    }

    @Override
    public final void executeBindings() {
        long flags;
        MutableLiveData errorLive;
        ArrayList list;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // vm comes from the superclass. A null vm gives a null errorLive, which clears local field
        // 0 and hands a null list to both views.
        VerificationCodeViewModel verificationCodeViewModel = this.vm;
        // Mask 7 covers bit 4 from invalidateAll() and bit 1 from an errorLive change.
        if ((flags & 7) != 0) {
            if (verificationCodeViewModel != null) {
                errorLive = verificationCodeViewModel.errorLive;
            } else {
                errorLive = null;
            }
            // Registering on every pass keeps the observer on whichever errorLive the current vm
            // holds. Passing null removes the earlier observer.
            updateLiveDataRegistration(0, errorLive);
            if (errorLive != null) {
                // The value is cast to ArrayList without a check, so a value of another type
                // throws ClassCastException here.
                list = (ArrayList) errorLive.getValue();
            } else {
                list = null;
            }
            if ((flags & 7) != 0) {
                com.bumptech.glide.d_2.h(this.headerView, list);
                com.bumptech.glide.d_2.h(this.chevron, list);
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable of this binding is set by id; callers assign its fields.
        return false;
    }
}
