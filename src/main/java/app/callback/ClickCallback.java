package app.callback;

import android.view.View;

/**
 * Generated click listener of a binding: a click is passed on to the binding together with the
 * sourceId given here.
 */
public final class ClickCallback implements View.OnClickListener {

    public final BindingCallback mListener;
    public final int mSourceId;

    public ClickCallback(BindingCallback listener, int sourceId) {
        this.mListener = listener;
        this.mSourceId = sourceId;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.mListener.onCallback(this.mSourceId);
    }
}
