/*
 * Concrete binding that shows mName in one text view. The constructor maps the view tree into
 * three slots, clears the bound views' tags and calls invalidateAll. Later, executeBindings copies
 * the current mName into the text view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class TextLabelContentBinding extends TextLabelBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, with every bit set; the constructor's invalidateAll then replaces it with 2.
     */
    public long mDirtyFlags = -1L;
    public final TextView mboundView1;

    static {
        sViewsWithIds.put(2131362102, 2);
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String str = this.mName;
        // Mask 3 covers bit 1 and the full-rebind bit 2. Example: after invalidateAll the flags
        // are 2, and 2 & 3 = 2, so the text is set; a null mName is passed to setText unchanged.
        if ((j & 3) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, str);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public TextLabelContentBinding(View view) {
        // Three slots: 0 is the root layout, 1 is the bound text view and 2 is the view mapped by
        // id in sViewsWithIds.
        this(view, ViewDataBinding.mapBindings(null, view, 3, null, sViewsWithIds));
    }

    // Receives the mapped views so they can be read after the super call.
    private TextLabelContentBinding(View view, Object[] bindings) {
        super(view, 0, null);
        TextView mboundView2 = (TextView) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable of this binding is set by id; callers assign its fields.
        return false;
    }
}
