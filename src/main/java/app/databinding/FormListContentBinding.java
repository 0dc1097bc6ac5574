/*
 * Concrete binding for the list form layout that maps the inflated view tree into
 * FormListBinding's fields and keeps the views in step with the ItemViewModel. Changes arrive as
 * bits in mDirtyFlags: onFieldChange sets a bit when the items or loading LiveData changes, and
 * invalidateAll sets the full-rebind bit. executeBindings then consumes those bits and refreshes
 * only the views they affect. A click on the current-location button comes back through
 * onCallback, which posts to the view model's clickEvent.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.gardetra.android.R;

import java.util.List;

import androidx.databinding.ViewDataBinding;
import app.callback.BindingCallback;
import app.callback.ClickCallback;
import app.viewmodel.ItemViewModel;

public final class FormListContentBinding extends FormListBinding implements BindingCallback {
    /**
     * Maps view ids to slots of the mapBindings array, filling indexes 6 to 34, which the
     * constructor then reads by index.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ClickCallback mCallback2;
    /**
     * Bit 1 means items changed, bit 2 means loading changed, and bit 8 means a full rebind; every
     * access is synchronized on this binding. The constructor's invalidateAll replaces the initial
     * -1 with 8.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(2131362184, 6);
        sViewsWithIds.put(2131362203, 7);
        sViewsWithIds.put(2131362208, 8);
        sViewsWithIds.put(2131362204, 9);
        sViewsWithIds.put(2131362205, 10);
        sViewsWithIds.put(2131362206, 11);
        sViewsWithIds.put(2131362207, 12);
        sViewsWithIds.put(2131362213, 13);
        sViewsWithIds.put(2131362209, 14);
        sViewsWithIds.put(2131362210, 15);
        sViewsWithIds.put(2131362211, 16);
        sViewsWithIds.put(2131362212, 17);
        sViewsWithIds.put(2131362218, 18);
        sViewsWithIds.put(2131362214, 19);
        sViewsWithIds.put(2131362215, 20);
        sViewsWithIds.put(2131362216, 21);
        sViewsWithIds.put(2131362217, 22);
        sViewsWithIds.put(2131362219, 23);
        sViewsWithIds.put(2131362198, 24);
        sViewsWithIds.put(2131362196, 25);
        sViewsWithIds.put(2131362221, 26);
        sViewsWithIds.put(2131362220, 27);
        sViewsWithIds.put(2131362197, 28);
        sViewsWithIds.put(2131362236, 29);
        sViewsWithIds.put(2131362235, 30);
        sViewsWithIds.put(2131362199, 31);
        sViewsWithIds.put(R.id.line1, 32);
        sViewsWithIds.put(2131362193, 33);
        sViewsWithIds.put(2131362201, 34);
    }

    /**
     * Takes and clears the pending bits under the lock, then refreshes only the views those bits
     * touch. With a null viewModel, items is null and loading is false.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ItemViewModel itemViewModel = this.viewModel;
        boolean notLoading = false;
        Boolean loadingValue = null;
        List items = null;
        boolean loading;
        // Mask 15 covers bits 1, 2, 4 and 8, and masks 13 (1|4|8) and 14 (2|4|8) pick the items or
        // the loading side. Example: after invalidateAll the flags are 8; both 8 & 13 and 8 & 14
        // are nonzero, so both LiveData are read again.
        if ((15 & dirtyFlags) != 0) {
            if ((dirtyFlags & 13) != 0) {
                androidx.lifecycle.MutableLiveData itemsData = itemViewModel != null ? itemViewModel.items : null;
                // Observes the items LiveData as local field 0, so later changes to its value come
                // back through onFieldChange with id 0.
                updateLiveDataRegistration(0, itemsData);
                items = itemsData != null ? (List) itemsData.getValue() : null;
            } else {
                items = null;
            }
            if ((dirtyFlags & 14) != 0) {
                androidx.lifecycle.MutableLiveData loadingData = itemViewModel != null ? itemViewModel.loading : null;
                updateLiveDataRegistration(1, loadingData);
                // safeUnbox turns a missing LiveData or a null value into false, which makes
                // notLoading true.
                loading = ViewDataBinding.safeUnbox(loadingData != null ? (Boolean) loadingData.getValue() : loadingValue);
                notLoading = !loading;
            } else {
                loading = false;
            }
        } else {
            loading = false;
        }
        // Runs on bit 1, 4 or 8; the same items list, which may be null, is handed to h for both
        // the icon and the error view.
        if ((13 & dirtyFlags) != 0) {
            com.bumptech.glide.d_2.h(this.icon, items);
            com.bumptech.glide.d_2.h(this.error, items);
        }
        // Attached only on a full rebind (bit 8), because mCallback2 is final and never changes.
        if ((8 & dirtyFlags) != 0) {
            this.btnCurrentlocation.setOnClickListener(this.mCallback2);
        }
        // Whenever this block runs, the loading block above has also run, so the button and the
        // layout always get opposite values.
        if ((14 & dirtyFlags) != 0) {
            com.bumptech.glide.d_2.i(this.btnCurrentlocation, notLoading);
            com.bumptech.glide.d_2.i(this.constrainthlayout, loading);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Replaces all pending bits with bit 8, which the masks in executeBindings treat as covering
     * items, loading and the click listener. It then schedules a rebind.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    /**
     * Sets bit 1 for local field 0 or bit 2 for local field 1, but only when fieldId is 0, and
     * returns true only in that case. Any other combination returns false and leaves the flags
     * unchanged.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean z = false;
        if (localFieldId == 0) {
            androidx.lifecycle.MutableLiveData itemsData = (androidx.lifecycle.MutableLiveData) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                z = true;
            }
            return z;
        }
        if (localFieldId != 1) {
            return false;
        }
        androidx.lifecycle.MutableLiveData loadingData = (androidx.lifecycle.MutableLiveData) object;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            z = true;
        }
        return z;
    }

    /**
     * sourceId is ignored, so every callback posts 0 to clickEvent, and postValue lets this run on
     * any thread. With no view model the click is dropped.
     */
    @Override
    public final void onCallback(int sourceId) {
        ItemViewModel itemViewModel = this.viewModel;
        if (itemViewModel != null) {
            itemViewModel.clickEvent.postValue(0);
        }
    }

    /**
     * mapBindings fills 35 slots: 0 to 5 are the views whose tags the constructor clears, and 6 to
     * 34 are the views found by id.
     */
    public FormListContentBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 35, null, sViewsWithIds));
    }

    // Receives the mapped views so they can be read after the super call.
    private FormListContentBinding(View view, Object[] bindings) {
        // Arguments follow FormListBinding's parameter order rather than slot order. Each slot
        // must hold a view of the cast type, or construction fails with ClassCastException.
        super(null, view, (View) bindings[6], (ImageView) bindings[3], (TextView) bindings[4], (RecyclerView) bindings[33], (Button) bindings[2], (ConstraintLayout) bindings[5], (TextView) bindings[12], (TextView) bindings[17], (TextView) bindings[22], (EditText) bindings[27], (EditText) bindings[30], (View) bindings[32]);
        ImageView mboundView25 = (ImageView) bindings[25];
        ImageView mboundView28 = (ImageView) bindings[28];
        TextView mboundView24 = (TextView) bindings[24];
        TextView mboundView31 = (TextView) bindings[31];
        ProgressBar mboundView34 = (ProgressBar) bindings[34];
        TextView mboundView7 = (TextView) bindings[7];
        ImageView mboundView9 = (ImageView) bindings[9];
        TextView mboundView10 = (TextView) bindings[10];
        ImageView mboundView11 = (ImageView) bindings[11];
        TextView mboundView8 = (TextView) bindings[8];
        ImageView mboundView14 = (ImageView) bindings[14];
        TextView mboundView15 = (TextView) bindings[15];
        ImageView mboundView16 = (ImageView) bindings[16];
        TextView mboundView13 = (TextView) bindings[13];
        ImageView mboundView19 = (ImageView) bindings[19];
        TextView mboundView20 = (TextView) bindings[20];
        ImageView mboundView21 = (ImageView) bindings[21];
        TextView mboundView18 = (TextView) bindings[18];
        TextView mboundView23 = (TextView) bindings[23];
        TextView mboundView26 = (TextView) bindings[26];
        TextView mboundView29 = (TextView) bindings[29];
        this.icon.setTag(null);
        this.error.setTag(null);
        this.btnCurrentlocation.setTag(null);
        this.constrainthlayout.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        setRootTag(view);
        // Needs this, so it is built after the super call and before invalidateAll, whose rebind
        // attaches it to the button.
        this.mCallback2 = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable of this binding is set by id; callers assign its fields.
        return false;
    }
}
