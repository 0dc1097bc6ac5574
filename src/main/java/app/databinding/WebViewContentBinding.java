/*
 * Concrete WebViewBinding with no bound expressions. executeBindings only clears the dirty flags,
 * onFieldChange rejects every change, and the WebView is passed straight to the parent.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.databinding.DataBindingComponent;

public final class WebViewContentBinding extends WebViewBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        // Assigns one view found by id to slot 1 of a mapBindings array.
        sViewsWithIds.put(2131363665, 1);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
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
            // Bit 2 only records that a rebind is pending; executeBindings has nothing to apply.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public WebViewContentBinding(DataBindingComponent bindingComponent, View view, WebView webView) {
        super(bindingComponent, view, webView);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable of this binding is set by id; callers assign its fields.
        return false;
    }
}
