/*
 * Binds an address record list screen. Its containerLayout is shown while the view model is
 * loading or its list is empty, and its submit button posts 0 to selectedCount. executeBindings()
 * always observes loadingState as local field 0, and observes emptyState as local field 1 only
 * when loading is false; changes to these fields set bits 1 and 2 through onFieldChange(). The
 * constructor maps 8 slots, clears tags, creates the click callback and calls invalidateAll(), so
 * the first pass wires everything.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;

import app.callback.BindingCallback;
import app.callback.ClickCallback;
import app.viewmodel.AddressViewModel;
import com.gardetra.android.ui.RecordListView;

public final class RecordListProgressBinding extends AbstractRecordListBinding implements BindingCallback {

    public static final SparseIntArray VIEW_INDEX_BY_ID;
    /**
     * invalidateAll() in the constructor replaces this with 8.
     */
    public long dirtyFlags = -1;
    public final ClickCallback clickListener;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_INDEX_BY_ID = sparseIntArray;
        // Five resource ids map to slots 3 to 7. Slots 0 to 2 are the three views whose tags the
        // constructor clears.
        sparseIntArray.put(2131362432, 3);
        sparseIntArray.put(2131363713, 4);
        sparseIntArray.put(2131362433, 5);
        sparseIntArray.put(2131363386, 6);
        sparseIntArray.put(2131363541, 7);
    }

    public RecordListProgressBinding(View view) {
        this(view, androidx.databinding.ViewDataBinding.mapBindings(null, view, 8, null, VIEW_INDEX_BY_ID));
    }

    private RecordListProgressBinding(View view, Object[] views) {
        // views[3] and views[5] reach the superclass as secondaryView and primaryView, views[1] as
        // containerLayout, views[6] as recordList and views[2] as submitButton.
        super(null, view, (View) views[3], (View) views[5], (ConstraintLayout) views[1], (RecordListView) views[6], (Button) views[2]);
        ((ConstraintLayout) views[0]).setTag((Object) null);
        this.containerLayout.setTag((Object) null);
        this.submitButton.setTag((Object) null);
        setRootTag(view);
        // Callback id 1 is passed, but onCallback() does not look at the id, so every click takes
        // the same path.
        this.clickListener = new ClickCallback(this, 1);
        invalidateAll();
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
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 1, emptyState, sets bit 2, and local field 0, loadingState, sets bit 1, each
        // only for field id 0. Any other id returns false with the flags unchanged.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            }
            return false;
        }
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onCallback(int callbackId) {
        // The model is read at click time, so a click while mViewModel is null does nothing.
        AddressViewModel addressViewModel = this.mViewModel;
        if (addressViewModel != null) {
            // postValue() delivers the 0 on the main thread later, so observers do not see it
            // within this call.
            addressViewModel.selectedCount.postValue(0);
        }
    }

    @Override
    public final void executeBindings() {
        long flags;
        MutableLiveData loadingLive;
        boolean loading;
        boolean empty;
        MutableLiveData emptyLive;
        boolean visible;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AddressViewModel viewModel = this.mViewModel;
        Boolean emptyValue = null;
        // 15 is 8|4|2|1. For example, right after invalidateAll() flags is 8, changed is 8, and loading is
        // reread.
        long changed = flags & 15;
        if (changed != 0) {
            if (viewModel != null) {
                loadingLive = viewModel.loadingState;
            } else {
                loadingLive = null;
            }
            updateLiveDataRegistration(0, loadingLive);
            // A null model, a null LiveData or an unset value all unbox to false.
            loading = safeUnbox(loadingLive != null ? (Boolean) loadingLive.getValue() : null);
            // Bits 32 and 16 are set only on the local copy of flags, never on dirtyFlags. They
            // choose whether the empty state is read in this pass.
            if (changed != 0) {
                if (loading) {
                    flags |= 32;
                } else {
                    flags |= 16;
                }
            }
        } else {
            loading = false;
        }
        // The empty state is only observed while not loading.
        if ((flags & 16) != 0) {
            if (viewModel != null) {
                emptyLive = viewModel.emptyState;
            } else {
                emptyLive = null;
            }
            // When loading is true this block is skipped and local field 1 keeps its last
            // registration. For example, loading true gives flags |= 32, empty stays false, and
            // visible is true from loading alone.
            updateLiveDataRegistration(1, emptyLive);
            if (emptyLive != null) {
                emptyValue = (Boolean) emptyLive.getValue();
            }
            empty = safeUnbox(emptyValue);
        } else {
            empty = false;
        }
        // Bits 16 and 32 lie outside mask 15, so changedAll always equals changed.
        long changedAll = flags & 15;
        if (changedAll != 0) {
            // For example, loading false with empty true gives visible true, while both false
            // gives false. d_2.i then receives that value along with containerLayout.
            if (loading || empty) {
                visible = true;
            } else {
                visible = false;
            }
        } else {
            visible = false;
        }
        if (changedAll != 0) {
            com.bumptech.glide.d_2.i(this.containerLayout, visible);
        }
        // Bit 8 comes only from invalidateAll(), so the click callback is attached only on full rebinds.
        if ((flags & 8) != 0) {
            this.submitButton.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable of this binding is set by id; callers assign its fields.
        return false;
    }
}
