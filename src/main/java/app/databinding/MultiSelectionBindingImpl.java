/*
 * Builds a MultiSelectionBinding from an inflated root by finding views through viewIdIndices and
 * casting them into the base fields. No expressions are bound: onFieldChange() returns false, and
 * executeBindings() only zeroes dirtyFlags. A cycle of invalidateAll() followed by a pass
 * therefore just turns hasPendingBindings() from true to false.
 */
package app.databinding;

import android.view.View;

public final class MultiSelectionBindingImpl extends MultiSelectionBinding  {


    /**
     * Fourteen ids map to slots 1 through 14, and slot 0 holds the view stored as rootLayout.
     */
    public static final android.util.SparseIntArray viewIdIndices;
    static {
        viewIdIndices = new android.util.SparseIntArray();
        viewIdIndices.put(com.gardetra.android.R.id.icon, 1);
        viewIdIndices.put(com.gardetra.android.R.id.subtitle, 2);
        viewIdIndices.put(com.gardetra.android.R.id.childContainer, 3);
        viewIdIndices.put(com.gardetra.android.R.id.selection1, 4);
        viewIdIndices.put(com.gardetra.android.R.id.title, 5);
        viewIdIndices.put(com.gardetra.android.R.id.divider3, 6);
        viewIdIndices.put(com.gardetra.android.R.id.selection2, 7);
        viewIdIndices.put(com.gardetra.android.R.id.selection3, 8);
        viewIdIndices.put(com.gardetra.android.R.id.selection6, 9);
        viewIdIndices.put(com.gardetra.android.R.id.selection5, 10);
        viewIdIndices.put(com.gardetra.android.R.id.selection4, 11);
        viewIdIndices.put(com.gardetra.android.R.id.selection7, 12);
        viewIdIndices.put(com.gardetra.android.R.id.toYuen, 13);
        viewIdIndices.put(com.gardetra.android.R.id.location_map_view, 14);
    };

    


    /**
     * invalidateAll() at the end of the constructor replaces this -1 with 2.
     */
    public long dirtyFlags = -1;
    public final android.widget.FrameLayout rootLayout;

    public MultiSelectionBindingImpl(View root) {
        // The 15 is the length of the array that mapBindings() returns, one more than the highest
        // slot in viewIdIndices.
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 15, null, viewIdIndices));
    }
    private MultiSelectionBindingImpl(View root, Object[] bindings) {
        // Each cast assumes the view found in that slot has the listed type; a mismatch throws
        // ClassCastException before the binding exists.
        super(null, root, (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (com.gardetra.android.view.MultipleSelectionView) bindings[4]
            , (com.gardetra.android.view.MultipleSelectionView) bindings[6]
            , (com.gardetra.android.view.MultipleSelectionView) bindings[7]
            , (com.gardetra.android.view.MultipleSelectionView) bindings[8]
            , (com.gardetra.android.view.MultipleSelectionView) bindings[9]
            , (com.gardetra.android.view.MultipleSelectionView) bindings[13]
            , (com.gardetra.android.view.MultipleSelectionView) bindings[11]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Only this view's tag is cleared here; the constructor leaves the other views' tags
        // untouched.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This is non-zero only between an invalidateAll() and the next executeBindings().
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is the only bit this class ever sets, and executeBindings() clears it without touching any view.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are ever registered, so no change can produce work here.
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing is bound from a view model, so a pass only clears the flags. hasPendingBindings() then returns
        // false until invalidateAll() runs again.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable of this binding is set by id; callers assign its fields.
        return false;
    }
}
