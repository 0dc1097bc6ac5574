package app.databinding;

import android.view.View;

import app.callback.BindingCallback;
import app.callback.ClickCallback;

public final class TwoButtonListBindingImpl extends TwoButtonListBinding implements BindingCallback {


    /**
     * Keys are view ids. Values are slots in the array of length 7 that the private constructor
     * receives.
     */
    public static final android.util.SparseIntArray viewIdIndices;
    static {
        viewIdIndices = new android.util.SparseIntArray();
        viewIdIndices.put(com.gardetra.android.R.id.holder_controls, 3);
        viewIdIndices.put(com.gardetra.android.R.id.content_view, 4);
        viewIdIndices.put(2131362240, 5);
        viewIdIndices.put(com.gardetra.android.R.id.primary_button, 6);
    };

    /**
     * invalidateAll() at the end of the constructor replaces this -1 with 2.
     */
    public long dirtyFlags = -1;
    /**
     * Callback id 1 leads to secondaryAction and id 2 to primaryAction, as onCallback shows.
     */
    public final ClickCallback firstClickListener;
    public final ClickCallback secondClickListener;


    public TwoButtonListBindingImpl(View root) {
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 7, null, viewIdIndices));
    }
    private TwoButtonListBindingImpl(View root, Object[] bindings) {
        super(null, root, (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.view.View) bindings[4]
            );
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // These are assigned before invalidateAll(), so both are set before any later pass attaches them.
        this.firstClickListener = new ClickCallback(this, 1);
        this.secondClickListener = new ClickCallback(this, 2);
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
            // 2 is the only bit used. It makes the next executeBindings() attach both click listeners.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onCallback(int callbackId) {
        // Ids other than 1 and 2 do nothing. mViewModel is read at click time, and a null view
        // model drops the click.
        switch (callbackId) {
            case 1: {
                app.viewmodel.PaymentViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Each button has its own action, so the 0 carries no button identity.
                    viewModel.cancelState.postValue(0);
                }
                break;
            }
            case 2: {
                app.viewmodel.PaymentViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.paymentState.postValue(0);
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Listeners are attached only on a full rebind. They read mViewModel when clicked, so
        // replacing the view model needs no re-attach.
        if ((dirtyFlags & 0x2L) != 0) {

            // primaryButton gets the id-2 callback (paymentState) and secondaryButton the id-1
            // callback (cancelState).
            this.primaryButton.setOnClickListener(this.secondClickListener);
            this.secondaryButton.setOnClickListener(this.firstClickListener);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable of this binding is set by id; callers assign its fields.
        return false;
    }
}
