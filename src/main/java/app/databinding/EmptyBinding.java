package app.databinding;

import android.view.View;

/**
 * Layout with no bound expressions. onFieldChange() never reports a change, and executeBindings() only clears the pending
 * bits.
 */
public final class EmptyBinding extends androidx.databinding.ViewDataBinding {
    public long dirtyFlags;

    /**
     * Takes the binding component as a plain Object and passes it up unchanged.
     */
    public EmptyBinding(View view, int localFieldCount, Object bindingComponent) {
        super(bindingComponent, view, localFieldCount);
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
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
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
