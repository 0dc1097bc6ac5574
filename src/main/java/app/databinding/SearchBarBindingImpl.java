/*
 * Wires the list page's search container to a click handler that posts true to the view model's
 * hasPermission. The constructor maps views, creates searchClickListener and then invalidates. The
 * following executeBindings() pass sees bit 0x2 and attaches the listener. On a click,
 * onCallback() reads mViewModel at that moment and does nothing if no model is set.
 */
package app.databinding;

import android.view.View;

import app.callback.BindingCallback;
import app.callback.ClickCallback;

public final class SearchBarBindingImpl extends SearchBarBinding implements BindingCallback {


    /**
     * Slots 0 and 1 have no entry here: mapBindings() fills slot 0 with the root and slot 1 from
     * the layout's binding tag.
     */
    public static final android.util.SparseIntArray viewIdIndices;
    static {
        viewIdIndices = new android.util.SparseIntArray();
        viewIdIndices.put(com.gardetra.android.R.id.top_divider, 2);
        viewIdIndices.put(com.gardetra.android.R.id.background_view, 3);
        viewIdIndices.put(com.gardetra.android.R.id.bottom_divider, 4);
        viewIdIndices.put(com.gardetra.android.R.id.search_view, 5);
        viewIdIndices.put(com.gardetra.android.R.id.list_view, 6);
        viewIdIndices.put(2131362932, 7);
        viewIdIndices.put(2131363544, 8);
        viewIdIndices.put(2131362937, 9);
        viewIdIndices.put(2131362936, 10);
    };

    


    /**
     * invalidateAll() at the end of the constructor replaces this -1 with 2.
     */
    public long dirtyFlags = -1;
    public final ClickCallback searchClickListener;

    public SearchBarBindingImpl(View root) {
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 11, null, viewIdIndices));
    }
    private SearchBarBindingImpl(View root, Object[] bindings) {
        super(null, root, (android.view.View) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.SearchView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[4]
            );
        this.searchContainer.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // This is assigned before invalidateAll(), so it is set before any later pass attaches it to
        // searchContainer.
        this.searchClickListener = new ClickCallback(this, 1);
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
            // 2 is the only bit this class uses; it makes the next pass attach the click listener
            // again.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData is registered, so no change ever reaches this method with work to do.
        return false;
    }

    /**
     * callbackId is ignored, so every callback routed here posts the same value.
     */
    @Override
    public final void onCallback(int callbackId) {
        app.viewmodel.LocationViewModel2 viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            // postValue may be called from any thread; observers get the value later on the main
            // thread, and several quick posts may arrive as a single delivery.
            viewModel.hasPermission.postValue(true);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The listener is set only on passes that carry bit 0x2, and it stays attached between
        // passes.
        if ((dirtyFlags & 0x2L) != 0) {

            this.searchContainer.setOnClickListener(this.searchClickListener);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable of this binding is set by id; callers assign its fields.
        return false;
    }
}
