/*
 * Maps the inflated filter layout into the base binding's fields once, at construction, and then
 * keeps only a dirty flag, since no variable or observed field feeds it. mapBindings fills an
 * eight-slot array by viewIdIndices, the private constructor casts slots 1 to 7 to the base
 * class's views, and invalidateAll requests a rebind whose executeBindings only clears the flag.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.gardetra.android.R;
import com.gardetra.android.view.MultipleSelectionView;

import app.databinding.AbstractSelectionBinding;

/**
 * Binding of fragment_district_filter_list. The close icon, the clear-all and the result texts and
 * the four region sections (Hong Kong, Kowloon, New Territories, outlying islands) are found by
 * their ids; slot 0 is the root. Nothing is bound from variables.
 */
public final class DistrictFilterListBinding extends AbstractSelectionBinding {
    /**
     * View id to slot index in the array that mapBindings returns. Each index must match the cast
     * at the same slot in the private constructor, or the cast fails.
     */
    public static final SparseIntArray viewIdIndices;

    static {
        viewIdIndices = new SparseIntArray();
        viewIdIndices.put(R.id.btn_close_filter_location, 1);
        viewIdIndices.put(R.id.clearAll_location_filter, 2);
        viewIdIndices.put(R.id.btnresult_location_filter_list, 3);
        viewIdIndices.put(R.id.hongkong_filter_location, 4);
        viewIdIndices.put(R.id.kowloon_filter_location, 5);
        viewIdIndices.put(R.id.nt_filter_location, 6);
        viewIdIndices.put(R.id.oi_filter_location, 7);
    }

    /**
     * Starts at -1 (all bits set), so hasPendingBindings is true even before invalidateAll runs.
     */
    public long dirtyFlags = -1L;

    public DistrictFilterListBinding(View view) {
        // Eight slots: the root at 0 plus the seven ids of viewIdIndices.
        this(view, ViewDataBinding.mapBindings(null, view, 8, null, viewIdIndices));
    }

    private DistrictFilterListBinding(View view, Object[] bindings) {
        super(null, view, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3],
                (MultipleSelectionView) bindings[4], (MultipleSelectionView) bindings[5],
                (MultipleSelectionView) bindings[6], (MultipleSelectionView) bindings[7]);
        ((View) bindings[0]).setTag(null);
        setRootTag(view);
        // Sets flag 1 and requests the one rebind the binding ever needs.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so no variable is accepted.
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change marks the binding dirty.
        return false;
    }

    @Override
    protected final void executeBindings() {
        // Cleared under the same lock that invalidateAll and hasPendingBindings use, so
        // hasPendingBindings turns false once the rebind has run.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
