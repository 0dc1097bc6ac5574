package app.databinding;

import android.view.View;

/**
 * Layout with no bound expressions. E() never reports a change, and w() only clears the pending
 * bits.
 */
public final class EmptyBinding extends j0.k {
    public long dirtyFlags;

    /**
     * Takes the binding component as a plain Object and passes it up unchanged.
     */
    public EmptyBinding(View view, int localFieldCount, Object bindingComponent) {
        super(view, localFieldCount, bindingComponent);
    }

    @Override
    public final boolean A() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void B() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        H();
    }

    @Override
    public final boolean E(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void w() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
