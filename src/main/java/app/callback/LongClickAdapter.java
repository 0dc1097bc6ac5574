package app.callback;

import android.view.View;

/**
 * Passes a long press on to the wrapped listener, such as a {@link LongClickHandler}.
 */
public final class LongClickAdapter implements View.OnLongClickListener {

    public final View.OnLongClickListener handler;

    public LongClickAdapter(View.OnLongClickListener handler) {
        this.handler = handler;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        return this.handler.onLongClick(view);
    }
}
