/*
 * Long-press handler for a FAQ question row that keeps the owning adapter and row holder;
 * returning true marks the press as handled, so no click follows it.
 */
package app.adapter;

import android.view.View;

public final class FaqLongClickListener implements View.OnLongClickListener {

    public final FaqQuestionViewHolder holder;
    public final FaqMainListAdapter owner;

    public FaqLongClickListener(final FaqMainListAdapter owner, final FaqQuestionViewHolder holder, final int id) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(final View view) {
        // Consumes the long press without further action.
        return true;
    }
}
