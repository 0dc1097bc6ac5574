/*
 * Concrete TabPagerBinding with no bound expressions. Its dirty flags only track whether
 * invalidateAll has run since the last executeBindings, and the views it receives are passed
 * straight to the parent.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.databinding.DataBindingComponent;

public final class TabPagerContentBinding extends TabPagerBinding {
    /**
     * Assigns three views found by id to slots 1 to 3 of a mapBindings array; this constructor
     * takes its views already created.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(2131363650, 1);
        sViewsWithIds.put(2131364002, 2);
        sViewsWithIds.put(2131362933, 3);
    }

    /**
     * There is nothing to push to the views, so a rebind only clears the pending bit.
     */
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
            // Setting bit 2 makes hasPendingBindings true until the next executeBindings clears
            // it.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public TabPagerContentBinding(DataBindingComponent bindingComponent, View view, ConstraintLayout contentLayout, TabLayout mainTab, ViewPager2 mainContent) {
        super(bindingComponent, view, contentLayout, mainTab, mainContent);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable of this binding is set by id; callers assign its fields.
        return false;
    }
}
