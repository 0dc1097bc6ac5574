/*
 * Binds two title strings to two text views. The constructor maps the root and both text views
 * into three slots and requests a first rebind. executeBindings then writes mTitle1 to text1 and
 * mTitle2 to text3, depending on the pending bits.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class TitleTextBinding extends ViewDataBinding {
    public long mDirtyFlags;
    public String mTitle1;
    public String mTitle2;
    public final TextView text1;
    public final TextView text3;

    public TitleTextBinding(View view) {
        // No id map is passed, so only the root and the two text views in slots 1 and 2 are picked
        // up.
        this(view, ViewDataBinding.mapBindings(null, view, 3, null, null));
    }

    // Receives the mapped views so they can be read after the super call.
    private TitleTextBinding(View view, Object[] bindings) {
        super(null, view, 0);
        this.text1 = (TextView) bindings[1];
        // Set after super because the field has no initializer; invalidateAll below overwrites it
        // with 4.
        this.mDirtyFlags = -1L;
        this.text1.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.text3 = (TextView) bindings[2];
        this.text3.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String str = this.mTitle1;
        String str2 = this.mTitle2;
        // Bit 1 selects text1, bit 2 selects text3 and bit 4, a full rebind, selects both, through
        // masks 5 (1|4) and 6 (2|4). Example: flags 4 give 4 & 5 = 4 and 4 & 6 = 4, so both texts
        // are written.
        long j2 = j & 6;
        long j3 = j & 5;
        if (j3 != 0) {
            TextViewBindingAdapter.setText(this.text1, str);
        }
        if (j2 != 0) {
            TextViewBindingAdapter.setText(this.text3, str2);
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
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable of this binding is set by id; callers assign its fields.
        return false;
    }
}
