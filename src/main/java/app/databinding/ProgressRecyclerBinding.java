/*
 * Binds a RecyclerView screen that has a ProgressBar driven by the view model's loading LiveData.
 * The constructor maps 3 view slots, clears tags and calls invalidateAll(). executeBindings() then
 * reads getLoading(), registers it as local field 0 and passes the unboxed value, together with
 * the progress view, to d_2.i. A later loading change reaches onFieldChange(), sets bit 1 and
 * leads to another pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.CountrySearchViewModel;

public final class ProgressRecyclerBinding extends AbstractRecyclerBinding {

    public static final SparseIntArray VIEW_INDEX_BY_ID;
    /**
     * invalidateAll() in the constructor replaces this with 8.
     */
    public long dirtyFlags = -1;
    public final ProgressBar progress;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_INDEX_BY_ID = sparseIntArray;
        // Only one resource id is mapped, to slot 2, which becomes mRoot. Slots 0 and 1 are the
        // two views whose tags the constructor clears.
        sparseIntArray.put(2131362354, 2);
    }

    public ProgressRecyclerBinding(View view) {
        this(view, androidx.databinding.ViewDataBinding.mapBindings(null, view, 3, null, VIEW_INDEX_BY_ID));
    }

    private ProgressRecyclerBinding(View view, Object[] views) {
        super(null, view, (RecyclerView) views[2]);
        ((ConstraintLayout) views[0]).setTag((Object) null);
        ProgressBar progressBar = (ProgressBar) views[1];
        this.progress = progressBar;
        progressBar.setTag((Object) null);
        setRootTag(view);
        // dirtyFlags becomes 8, so the first pass reads loading and registers it.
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
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the loading LiveData, is observed. Field id 0 on it sets bit 1, and
        // anything else returns false without touching the flags.
        if (localFieldId != 0) {
            return false;
        }
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long flags;
        MutableLiveData loadingLive;
        Boolean loadingValue;
        boolean loading;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CountrySearchViewModel viewModel = this.mViewModel;
        // 13 is 8|4|1. Bit 8 from invalidateAll() and bit 1 from a change on local field 0 both reread
        // loading; bit 2 is outside the mask.
        long changed = flags & 13;
        if (changed != 0) {
            if (viewModel != null) {
                loadingLive = viewModel.getLoading();
            } else {
                loadingLive = null;
            }
            // Registering on each pass follows the current model. A null model passes null, which
            // drops the earlier observer.
            updateLiveDataRegistration(0, loadingLive);
            if (loadingLive != null) {
                loadingValue = (Boolean) loadingLive.getValue();
            } else {
                loadingValue = null;
            }
            // safeUnbox turns a null Boolean into false. So a missing model, a missing LiveData or
            // an unset value all give false for the progress view.
            loading = safeUnbox(loadingValue);
        } else {
            // This default is never applied to a view, because the update below also requires
            // changed to be nonzero.
            loading = false;
        }
        if (changed != 0) {
            com.bumptech.glide.d_2.i(this.progress, loading);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable of this binding is set by id; callers assign its fields.
        return false;
    }
}
