package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import app.viewmodel.SwitchViewModel;

public final class ProgressRowBindingImpl extends ProgressRowBinding  {


    public static final android.util.SparseIntArray viewIdIndices;
    static {
        viewIdIndices = new android.util.SparseIntArray();
        viewIdIndices.put(com.gardetra.android.R.id.left_view, 2);
        viewIdIndices.put(com.gardetra.android.R.id.separator_view, 3);
        viewIdIndices.put(com.gardetra.android.R.id.right_view, 4);
        viewIdIndices.put(com.gardetra.android.R.id.my_recycler_view, 5);
    };

    /**
     * This starts at 0 and the constructor does not call invalidateAll(). hasPendingBindings() stays false until invalidateAll() or a doing
     * change sets a bit.
     */
    public long dirtyFlags;


    /**
     * Views arrive as arguments instead of through viewIdIndices, and no full rebind is requested
     * here.
     */
    public ProgressRowBindingImpl(androidx.databinding.DataBindingComponent component, View root, View leftView, View rightView, ProgressBar progressBar) {
        super(component, root, leftView, rightView, progressBar);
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
            // 0x4 lies inside the 0x7 mask, so the next executeBindings() reads doing and sets progressBar.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is ViewModel.doing, the index executeBindings() passes to updateLiveDataRegistration. Other ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDoing((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDoing(androidx.lifecycle.MutableLiveData ViewModelDoing, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock keeps a doing change flagged mid-pass for the next
        // pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData viewModelDoing = null;
        boolean viewModelDoingGet = false;
        SwitchViewModel viewModel = mViewModel;

        // 0x7 includes a doing change (0x1) and a full rebind (0x4).
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read ViewModel.doing
                    viewModelDoing = viewModel.enabledState;
                }
                // This runs with index 0 even when viewModel is null, passing null.
                updateLiveDataRegistration(0, viewModelDoing);


                // read ViewModel.doing.getValue()
                viewModelDoingGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDoing != null ? (Boolean) viewModelDoing.getValue() : null);
        }
        // This uses the same mask as the read above, so progressBar is set only on a pass that
        // also read doing.
        if ((dirtyFlags & 0x7L) != 0) {

                com.bumptech.glide.d_2.i(this.progressBar, viewModelDoingGet);
        }
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable of this binding is set by id; callers assign its fields.
        return false;
    }
}
