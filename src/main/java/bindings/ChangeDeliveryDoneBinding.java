package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import app.callback.BindingCallback;
import app.callback.ClickCallback;
import app.databinding.ButtonTextBinding;
import app.viewmodel.FormViewModel;

/**
 * Binding of activity_change_delivery_done. Slot 0 is the root; the button, the two texts and the
 * line are tagged binding_1 to binding_4. text1 shows the item number of the request model, text3
 * the wording of the view model (resultState, observed as local field 0), and the button sets the view model's
 * submit state. Dirty bits: 1 wording, 2 mModel, 4 mObj, 8 mViewmodel, 16 full rebind.
 */
public final class ChangeDeliveryDoneBinding extends ButtonTextBinding implements BindingCallback {
    public long dirtyFlags = -1L;
    public final ClickCallback mCallback1;

    public ChangeDeliveryDoneBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 5, null, null));
    }

    private ChangeDeliveryDoneBinding(View view, Object[] bindings) {
        super(null, view, (Button) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (View) bindings[4]);
        this.button.setTag(null);
        this.text1.setTag(null);
        this.text3.setTag(null);
        this.line3.setTag(null);
        ((View) bindings[0]).setTag(null);
        setRootTag(view);
        this.mCallback1 = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Callers assign the fields and set the dirty bits themselves.
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onCallback(int sourceId) {
        FormViewModel viewModel = this.mViewmodel;
        if (viewModel != null) {
            viewModel.submitState.setValue(0);
        }
    }

    @Override
    protected final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        FormViewModel viewModel = this.mViewmodel;
        if ((flags & 25L) != 0) {
            MutableLiveData wordingData = viewModel != null ? viewModel.resultState : null;
            updateLiveDataRegistration(0, wordingData);
            this.text3.setText(wordingData != null ? (CharSequence) wordingData.getValue() : null);
        }
        if ((flags & 18L) != 0) {
            this.text1.setText(this.mModel != null ? this.mModel.itemNo : null);
        }
        if ((flags & 16L) != 0) {
            this.button.setOnClickListener(this.mCallback1);
        }
    }
}
