/*
 * Binds a NotificationViewModel's loading flag and item list to a list screen. The constructor
 * maps the inflated views, clears their tags and invalidates everything. The next
 * executeBindings() pass copies and clears dirtyFlags under the lock, reads only the LiveData
 * whose bits are set, re-registers observers on them and hands the values to the views. A change
 * notification with fieldId 0 sets that LiveData's bit and returns true, which schedules another
 * pass.
 */
package app.databinding;

import android.view.View;

import app.viewmodel.NotificationViewModel;

import java.util.List;

public final class ImageTextListBindingImpl extends ImageTextListBinding  {


    /**
     * Maps view ids to slots in the array that mapBindings() fills; views with no entry here reach
     * their slots through the layout's binding tags.
     */
    public static final android.util.SparseIntArray viewIdIndices;
    static {
        viewIdIndices = new android.util.SparseIntArray();
        viewIdIndices.put(2131363172, 5);
        viewIdIndices.put(com.gardetra.android.R.id.content_view, 6);
    };

    


    /**
     * invalidateAll() at the end of the constructor replaces this -1 with 8.
     */
    public long dirtyFlags = -1;
    public final android.widget.ProgressBar loadingBar;

    public ImageTextListBindingImpl(View root) {
        // mapBindings() returns 7 slots: index 0 is the ConstraintLayout whose tag is cleared, and
        // indices 1 to 4 are the progress bar, list, icon and title cast below.
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 7, null, viewIdIndices));
    }
    private ImageTextListBindingImpl(View root, Object[] bindings) {
        super(null, root, (android.view.View) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.loadingBar = (android.widget.ProgressBar) bindings[1];
        this.loadingBar.setTag(null);
        this.iconView.setTag(null);
        this.titleView.setTag(null);
        this.itemList.setTag(null);
        // Storing this binding on the root lets DataBindingUtil.getBinding(root) return it later.
        setRootTag(root);
        invalidateAll();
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
            // 8 lies inside both 0xd and 0xe, so the next executeBindings() sets visibility and list contents
            // together.
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelItems((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItems(androidx.lifecycle.MutableLiveData ViewModelItems, int fieldId) {
        // Only fieldId 0 sets the items bit 0x2; any other id returns false, so no rebind is
        // requested.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData ViewModelLoading, int fieldId) {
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
        // The snapshot is taken and the field zeroed under the lock, so a notification that
        // arrives mid-pass sets a fresh bit for the next pass and is not lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData viewModelItems = null;
        boolean viewModelLoadingGet = false;
        List viewModelItemsGet = null;
        androidx.lifecycle.MutableLiveData viewModelLoading = null;
        NotificationViewModel viewModel = mViewModel;
        boolean notViewModelLoadingGet = false;

        if ((dirtyFlags & 0xfL) != 0) {

            // Example: a loading change sets 0x1. Since 0x1 & 0xd is non-zero, visibility is
            // refreshed; since 0x1 & 0xe is zero, the item list is neither reread nor reapplied.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read ViewModel.loading
                    viewModelLoading = viewModel.loadingState;
                }
                // When no view model is set, null is passed here, which drops any observer left in
                // slot 0 from an earlier pass.
                updateLiveDataRegistration(0, viewModelLoading);

                // read ViewModel.loading.getValue()
                viewModelLoadingGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoading != null ? (Boolean) viewModelLoading.getValue() : null);
                // read !ViewModel.loading.getValue()
                notViewModelLoadingGet = !viewModelLoadingGet;
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read ViewModel.items
                    viewModelItems = viewModel.sourceData;
                }
                updateLiveDataRegistration(1, viewModelItems);

                if (viewModelItems != null) {
                    // read ViewModel.items.getValue()
                    viewModelItemsGet = (List) viewModelItems.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

                // With no view model or a null value, safeUnbox yields false, so the progress bar
                // receives false and the icon, title and list receive true.
                com.bumptech.glide.d_2.i(this.loadingBar, viewModelLoadingGet);
                com.bumptech.glide.d_2.i(this.iconView, notViewModelLoadingGet);
                com.bumptech.glide.d_2.i(this.titleView, notViewModelLoadingGet);
                com.bumptech.glide.d_2.i(this.itemList, notViewModelLoadingGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

                // viewModelItemsGet stays null when sourceData is absent or holds no value, and
                // that null is passed on unchanged.
                com.bumptech.glide.d_2.h(this.iconView, viewModelItemsGet);
                com.bumptech.glide.d_2.h(this.titleView, viewModelItemsGet);
        }
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable of this binding is set by id; callers assign its fields.
        return false;
    }
}
