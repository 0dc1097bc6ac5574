package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gardetra.android.R;

import app.model2.CardItem;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class IconBinding extends AbstractIconBinding {

    public static final SparseIntArray VIEW_INDEX_BY_ID;
    /**
     * Starts at 0, and the constructor does not call invalidateAll(), so hasPendingBindings() reports nothing pending until invalidateAll()
     * is called.
     */
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_INDEX_BY_ID = sparseIntArray;
        sparseIntArray.put(R.id.icon, 2);
    }

    /**
     * The views arrive as arguments rather than from an id lookup.
     */
    public IconBinding(androidx.databinding.DataBindingComponent bindingComponent,
                       View view,
                       ImageView imageView,
                       ConstraintLayout constraintLayout,
                       TextView textView) {
        super(bindingComponent, view, imageView, constraintLayout, textView);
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
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long flags;
        String label;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CardItem itemModel = this.itemModel;
        // A null itemModel gives a null label, which is still passed on when a bind is pending.
        if ((flags & 3) == 0 || itemModel == null) {
            label = null;
        } else {
            label = itemModel.text;
        }
        // Mask 3 covers bit 2 from invalidateAll() and bit 1. In this class only invalidateAll() sets a bit.
        if ((flags & 3) != 0) {
            TextViewBindingAdapter.setText(this.text, label);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable of this binding is set by id; callers assign its fields.
        return false;
    }
}
