/*
 * Sets up a binding over the row's root view alone, with no variables and no observed fields.
 * invalidateAll sets the dirty flag and requests a rebind, and executeBindings binds nothing and
 * only clears that flag.
 */
package bindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of item_posting_history. Only the root (slot 0) is bound; the row's views are read
 * by the list adapter that holds it.
 */
public final class PostingHistoryItemBinding extends ViewDataBinding {
    public long dirtyFlags = -1L;

    public PostingHistoryItemBinding(View view) {
        // One slot, the root, and no view-id table.
        this(view, ViewDataBinding.mapBindings(null, view, 1, null, null));
    }

    private PostingHistoryItemBinding(View view, Object[] bindings) {
        // Zero observable local fields are registered.
        super(null, view, 0);
        ((View) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only bit 1 is used.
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
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
