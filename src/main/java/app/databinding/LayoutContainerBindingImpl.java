package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.viewmodel.NoticeViewModel;
import app.viewmodel.RefreshViewModel;

public final class LayoutContainerBindingImpl extends LayoutContainerBinding  {


    public static final android.util.SparseIntArray viewIdIndices;
    static {
        viewIdIndices = new android.util.SparseIntArray();
        viewIdIndices.put(com.gardetra.android.R.id.list_container, 2);
        viewIdIndices.put(com.gardetra.android.R.id.view_main, 3);
        viewIdIndices.put(com.gardetra.android.R.id.refresh_layout, 4);
        viewIdIndices.put(com.gardetra.android.R.id.view_overlay, 5);
        viewIdIndices.put(com.gardetra.android.R.id.back_layer, 6);
        viewIdIndices.put(com.gardetra.android.R.id.banner_layout, 7);
    };

    /**
     * This starts at 0 and the constructor does not call invalidateAll(). hasPendingBindings() stays false until invalidateAll() or a
     * change notification sets a bit.
     */
    public long dirtyFlags;

    public LayoutContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, ConstraintLayout container) {
        super(bindingComponent, root, container);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 lies inside 0x1f, so the next executeBindings() recomputes visibility from both models.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is StateModel.error and 1 is DataModel.refresh, the same indices executeBindings() passes
        // to updateLiveDataRegistration.
        switch (localFieldId) {
            case 0 :
                return onChangeStateModelError((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeDataModelRefresh((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStateModelError(androidx.lifecycle.MutableLiveData StateModelError, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataModelRefresh(androidx.lifecycle.MutableLiveData DataModelRefresh, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock keeps a change flagged mid-pass for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData dataModelRefresh = null;
        boolean dataModelRefreshGet = false;
        androidx.lifecycle.MutableLiveData stateModelError = null;
        boolean stateModelErrorGet = false;
        boolean isVisible = false;
        NoticeViewModel stateModel = mStateModel;
        RefreshViewModel dataModel = mDataModel;

        // 0x1f covers an error change (0x1), a refresh change (0x2) and a full rebind (0x10).
        if ((dirtyFlags & 0x1fL) != 0) {



                if (dataModel != null) {
                    // read DataModel.refresh
                    dataModelRefresh = dataModel.loadingState;
                }
                // This runs with index 1 even when dataModel is null, passing null.
                updateLiveDataRegistration(1, dataModelRefresh);

                // read DataModel.refresh.getValue()
                dataModelRefreshGet = androidx.databinding.ViewDataBinding.safeUnbox(dataModelRefresh != null ? (Boolean) dataModelRefresh.getValue() : null);
                // 0x40 (refreshing) and 0x20 (not refreshing) are set only on the local copy. They
                // steer the rest of this pass and never reach the field.
                if ((dirtyFlags & 0x1fL) != 0) {
                    if (dataModelRefreshGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
        }

        // the error state is only read while not refreshing
        if ((dirtyFlags & 0x20L) != 0) {

                if (stateModel != null) {
                    // read StateModel.error
                    stateModelError = stateModel.noticeState;
                }
                // On a pass where refresh is true this block is skipped, so index 0 is not passed
                // to updateLiveDataRegistration then.
                updateLiveDataRegistration(0, stateModelError);

                // read StateModel.error.getValue()
                stateModelErrorGet = androidx.databinding.ViewDataBinding.safeUnbox(stateModelError != null ? (Boolean) stateModelError.getValue() : null);
        }

        if ((dirtyFlags & 0x1fL) != 0) {
                // read DataModel.refresh.getValue() ? true : StateModel.error.getValue()
                isVisible = dataModelRefreshGet ? true : stateModelErrorGet;
        }
        if ((dirtyFlags & 0x1fL) != 0) {

                com.bumptech.glide.d_2.i(this.container, isVisible);
        }
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable of this binding is set by id; callers assign its fields.
        return false;
    }
}
