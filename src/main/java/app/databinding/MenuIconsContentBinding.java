/*
 * Concrete binding for the twelve-icon menu that binds nothing of its own and forwards each
 * lifecycle step to the included icon bindings. invalidateAll marks this binding and every icon
 * dirty. executeBindings clears its own bits and then runs each icon's pending work.
 * hasPendingBindings reports true if this binding or any icon still has work, and onFieldChange
 * only records which icon reported a change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

public final class MenuIconsContentBinding extends MenuIconsBinding {
    /**
     * Describes the included layouts for view mapping and is sized for 21 slots. Only entry 0, the
     * root, has includes: for each one it lists a layout name, the slot it fills and a layout id.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewIdMap;
    /**
     * Bits 0x1 to 0x800 each record that one icon, local field 0 to 11, reported a change. 8192
     * (0x2000) is the full-rebind value set by invalidateAll, and executeBindings clears all bits
     * without reading them.
     */
    public long mDirtyFlags;

    static {
        androidx.databinding.ViewDataBinding.IncludedLayouts layouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(21);
        includes = layouts;
        // All twelve includes share one layout name and one layout id and differ only in the slots
        // 1 to 12 they fill.
        layouts.layouts[0] = new String[]{"item_main_icon_menu", "item_main_icon_menu", "item_main_icon_menu", "item_main_icon_menu", "item_main_icon_menu", "item_main_icon_menu", "item_main_icon_menu", "item_main_icon_menu", "item_main_icon_menu", "item_main_icon_menu", "item_main_icon_menu", "item_main_icon_menu"};
        layouts.indexes[0] = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};
        layouts.layoutIds[0] = new int[]{2131558595, 2131558595, 2131558595, 2131558595, 2131558595, 2131558595, 2131558595, 2131558595, 2131558595, 2131558595, 2131558595, 2131558595};
        // Two more views, found by id, go to slots 13 and 14.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131363063, 13);
        viewIdMap.put(2131363064, 14);
    }

    /**
     * Clears its own bits first, then runs each icon's pending bindings in order from one to
     * twelve.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        this.iconOne.executePendingBindings();
        this.iconTwo.executePendingBindings();
        this.iconThree.executePendingBindings();
        this.iconFour.executePendingBindings();
        this.iconFive.executePendingBindings();
        this.iconSix.executePendingBindings();
        this.iconSeven.executePendingBindings();
        this.iconEight.executePendingBindings();
        this.iconNine.executePendingBindings();
        this.iconTen.executePendingBindings();
        this.iconEleven.executePendingBindings();
        this.iconTwelve.executePendingBindings();
    }

    /**
     * Checks its own bits under the lock, then checks the icons outside it, stopping at the first
     * icon with pending work. It returns false only when no bits are set and all twelve icons are
     * idle.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.iconOne.hasPendingBindings() || this.iconTwo.hasPendingBindings() || this.iconThree.hasPendingBindings() || this.iconFour.hasPendingBindings() || this.iconFive.hasPendingBindings() || this.iconSix.hasPendingBindings() || this.iconSeven.hasPendingBindings() || this.iconEight.hasPendingBindings() || this.iconNine.hasPendingBindings() || this.iconTen.hasPendingBindings() || this.iconEleven.hasPendingBindings() || this.iconTwelve.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Sets the full-rebind value and invalidates every icon, then requests a single rebind of this
     * binding. That rebind runs the icons through executeBindings.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8192L;
        }
        this.iconOne.invalidateAll();
        this.iconTwo.invalidateAll();
        this.iconThree.invalidateAll();
        this.iconFour.invalidateAll();
        this.iconFive.invalidateAll();
        this.iconSix.invalidateAll();
        this.iconSeven.invalidateAll();
        this.iconEight.invalidateAll();
        this.iconNine.invalidateAll();
        this.iconTen.invalidateAll();
        this.iconEleven.invalidateAll();
        this.iconTwelve.invalidateAll();
        requestRebind();
    }

    /**
     * For each case k from 0 to 11 the object is cast to an icon binding, and only when fieldId is
     * 0 is bit 1 << k ORed in and true returned. Example: localFieldId 4 with fieldId 0 sets 0x10
     * and returns true, while fieldId 2 changes nothing and returns false. Any localFieldId
     * outside 0 to 11 also returns false.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean z = true;
        switch (localFieldId) {
            case 0:
                AbstractIconBinding iconOneBinding = (AbstractIconBinding) object;
                if (fieldId != 0) {
                    z = false;
                } else {
                    synchronized (this) {
                        this.mDirtyFlags |= 1;
                    }
                }
                return z;
            case 1:
                AbstractIconBinding iconTwoBinding = (AbstractIconBinding) object;
                if (fieldId != 0) {
                    z = false;
                } else {
                    synchronized (this) {
                        this.mDirtyFlags |= 2;
                    }
                }
                return z;
            case 2:
                AbstractIconBinding iconThreeBinding = (AbstractIconBinding) object;
                if (fieldId != 0) {
                    z = false;
                } else {
                    synchronized (this) {
                        this.mDirtyFlags |= 4;
                    }
                }
                return z;
            case 3:
                AbstractIconBinding iconFourBinding = (AbstractIconBinding) object;
                if (fieldId != 0) {
                    z = false;
                } else {
                    synchronized (this) {
                        this.mDirtyFlags |= 8;
                    }
                }
                return z;
            case 4:
                AbstractIconBinding iconFiveBinding = (AbstractIconBinding) object;
                if (fieldId != 0) {
                    z = false;
                } else {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x10;
                    }
                }
                return z;
            case 5:
                AbstractIconBinding iconSixBinding = (AbstractIconBinding) object;
                if (fieldId != 0) {
                    z = false;
                } else {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x20;
                    }
                }
                return z;
            case 6:
                AbstractIconBinding iconSevenBinding = (AbstractIconBinding) object;
                if (fieldId != 0) {
                    z = false;
                } else {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x40;
                    }
                }
                return z;
            case 7:
                AbstractIconBinding iconEightBinding = (AbstractIconBinding) object;
                if (fieldId != 0) {
                    z = false;
                } else {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x80;
                    }
                }
                return z;
            case 8:
                AbstractIconBinding iconNineBinding = (AbstractIconBinding) object;
                if (fieldId != 0) {
                    z = false;
                } else {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x100;
                    }
                }
                return z;
            case 9:
                AbstractIconBinding iconTenBinding = (AbstractIconBinding) object;
                if (fieldId != 0) {
                    z = false;
                } else {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x200;
                    }
                }
                return z;
            case 10:
                AbstractIconBinding iconElevenBinding = (AbstractIconBinding) object;
                if (fieldId != 0) {
                    z = false;
                } else {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x400;
                    }
                }
                return z;
            case 11:
                AbstractIconBinding iconTwelveBinding = (AbstractIconBinding) object;
                if (fieldId != 0) {
                    z = false;
                } else {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x800;
                    }
                }
                return z;
            default:
                return false;
        }
    }

    /**
     * Receives the twelve icon bindings already created and passes them up in order one to twelve,
     * so the fields are set before they are linked below.
     */
    public MenuIconsContentBinding(DataBindingComponent bindingComponent, View view, AbstractIconBinding iconOne, AbstractIconBinding iconTwo, AbstractIconBinding iconThree, AbstractIconBinding iconFour, AbstractIconBinding iconFive, AbstractIconBinding iconSix, AbstractIconBinding iconSeven, AbstractIconBinding iconEight, AbstractIconBinding iconNine, AbstractIconBinding iconTen, AbstractIconBinding iconEleven, AbstractIconBinding iconTwelve) {
        super(bindingComponent, view, iconOne, iconTwo, iconThree, iconFour, iconFive, iconSix, iconSeven, iconEight, iconNine, iconTen, iconEleven, iconTwelve);
        // Links each included icon binding back to this binding (a null one is skipped).
        setContainedBinding(this.iconOne);
        setContainedBinding(this.iconTwo);
        setContainedBinding(this.iconThree);
        setContainedBinding(this.iconFour);
        setContainedBinding(this.iconFive);
        setContainedBinding(this.iconSix);
        setContainedBinding(this.iconSeven);
        setContainedBinding(this.iconEight);
        setContainedBinding(this.iconNine);
        setContainedBinding(this.iconTen);
        setContainedBinding(this.iconEleven);
        setContainedBinding(this.iconTwelve);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable of this binding is set by id; callers assign its fields.
        return false;
    }
}
