package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.callback.BindingCallback;
import app.callback.ClickCallback;
import app.viewmodel.ActionClickListener;
import app.viewmodel.ActionViewModel;
import app.viewmodel.ViewClickListener;

/**
 * Pager screen binding with no observed fields, since onFieldChange() always returns false. It rebinds only
 * when dirty bits are set through invalidateAll().
 */
public final class PagerViewBinding extends PagerBinding implements BindingCallback {

    /**
     * Maps layout view ids to slots 8 to 19 of the 20-slot view array. Slots 0 to 7 are the views
     * read by index in the constructor.
     */
    public static final SparseIntArray VIEW_INDEX_BY_ID;
    /**
     * invalidateAll() at the end of the constructor overwrites this with 2.
     */
    public long dirtyFlags = -1;
    public final ClickCallback firstClickListener;
    public final ClickCallback secondClickListener;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_INDEX_BY_ID = sparseIntArray;
        sparseIntArray.put(2131362716, 8);
        sparseIntArray.put(2131363003, 9);
        sparseIntArray.put(2131363028, 10);
        sparseIntArray.put(2131363483, 11);
        sparseIntArray.put(2131362343, 12);
        sparseIntArray.put(2131363430, 13);
        sparseIntArray.put(2131362109, 14);
        sparseIntArray.put(2131362110, 15);
        sparseIntArray.put(2131362112, 16);
        sparseIntArray.put(2131362113, 17);
        sparseIntArray.put(2131363401, 18);
        sparseIntArray.put(2131362635, 19);
    }

    public PagerViewBinding(View view) {
        this(view, androidx.databinding.ViewDataBinding.mapBindings(null, view, 20, null, VIEW_INDEX_BY_ID));
    }

    private PagerViewBinding(View view, Object[] views) {
        super(null, view, (Button) views[7], (Button) views[6], (ConstraintLayout) views[3], (ConstraintLayout) views[4], (ViewPager2) views[13], (ImageButton) views[1], (ImageButton) views[2], (Button) views[5]);
        this.previousButton.setTag((Object) null);
        this.nextButton.setTag((Object) null);
        this.scanPageContainer.setTag((Object) null);
        this.scanPageFooter.setTag((Object) null);
        ((ConstraintLayout) views[0]).setTag((Object) null);
        this.buttonLeft.setTag((Object) null);
        this.buttonRight.setTag((Object) null);
        this.skipButton.setTag((Object) null);
        setRootTag(view);
        // The callback id picks the branch in onCallback(). Id 2 runs secondAction and goes on
        // previousButton; id 1 runs firstAction and goes on nextButton.
        this.firstClickListener = new ClickCallback(this, 2);
        this.secondClickListener = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Read under the same lock that invalidateAll() and executeBindings() write under, so the 64-bit value is never seen
        // half-written.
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
            // Bit 2 asks for a full rebind. executeBindings() then attaches the fixed click callbacks and,
            // through mask 3, the view model's listeners.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onCallback(int callbackId) {
        // Ids other than 1 and 2 are ignored. A null view model makes the click a no-op.
        if (callbackId != 1) {
            if (callbackId == 2) {
                ActionViewModel actionViewModel = this.vm;
                if (actionViewModel != null) {
                    actionViewModel.openTrigger.postValue(0);
                }
            }
        } else {
            ActionViewModel actionViewModel2 = this.vm;
            if (actionViewModel2 != null) {
                actionViewModel2.closeTrigger.postValue(0);
            }
        }
    }

    @Override
    public final void executeBindings() {
        long flags;
        ActionClickListener topLayoutListener;
        ActionClickListener bottomLayoutListener;
        ViewClickListener backButtonListener;
        ViewClickListener forwardButtonListener;
        ViewClickListener skipButtonListener;
        // Snapshot and clear under the lock, so bits set by another thread during this pass stay
        // pending for the next pass instead of being lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ActionViewModel actionViewModel = this.vm;
        // With no view model, every listener stays null, and a pending bind then clears the
        // listeners already on the views.
        if (!((flags & 3) == 0 || actionViewModel == null)) {
            bottomLayoutListener = actionViewModel.secondaryAction;
            backButtonListener = actionViewModel.openClickListener;
            forwardButtonListener = actionViewModel.closeClickListener;
            topLayoutListener = actionViewModel.primaryAction;
            skipButtonListener = actionViewModel.postalClickListener;
        } else {
            topLayoutListener = null;
            skipButtonListener = null;
            bottomLayoutListener = null;
            backButtonListener = null;
            forwardButtonListener = null;
        }
        // In this class only invalidateAll() sets bit 2, so the fixed callbacks are attached once per full
        // rebind.
        if ((flags & 2) != 0) {
            this.previousButton.setOnClickListener(this.firstClickListener);
            this.nextButton.setOnClickListener(this.secondClickListener);
        }
        if ((flags & 3) != 0) {
            this.scanPageContainer.setOnClickListener(topLayoutListener);
            this.scanPageFooter.setOnClickListener(bottomLayoutListener);
            this.buttonLeft.setOnClickListener(backButtonListener);
            this.buttonRight.setOnClickListener(forwardButtonListener);
            this.skipButton.setOnClickListener(skipButtonListener);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable of this binding is set by id; callers assign its fields.
        return false;
    }
}
