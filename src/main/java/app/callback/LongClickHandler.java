package app.callback;

import android.view.View;

/**
 * Generated long-click listener of a binding. The long press goes to the same binding callback
 * as a click with this sourceId and is reported as handled.
 */
public final class LongClickHandler implements View.OnLongClickListener {

    public final BindingCallback mListener;
    public final int mSourceId;

    public LongClickHandler(BindingCallback listener, int sourceId) {
        this.mListener = listener;
        this.mSourceId = sourceId;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        this.mListener.onCallback(this.mSourceId);
        return true;
    }
}
