/*
 * Opens FaqDetailsActivity for the clicked FAQ item, using the owning adapter's activityListener
 * as the context and passing the item's id as the "parent_id" extra.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.gardetra.android.activity.FaqDetailsActivity;

import app.pairs.FaqItem;

public final class FaqDetailClickListener implements View.OnClickListener {
    public final FaqQuestionViewHolder holder;
    public final FaqItem item;
    public final FaqMainListAdapter owner;

    public FaqDetailClickListener(FaqMainListAdapter faqMainListAdapter, FaqQuestionViewHolder faqQuestionViewHolder, FaqItem faqItem) {
        this.owner = faqMainListAdapter;
        this.holder = faqQuestionViewHolder;
        this.item = faqItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Context context = this.owner.activityListener;
        // The round trip through int normalizes the id, so "007" is sent as "7"; a non-numeric id
        // throws NumberFormatException before any activity starts.
        int parentId = Integer.parseInt(this.item.id);
        Intent intent = new Intent(context, FaqDetailsActivity.class);
        intent.putExtra("parent_id", Integer.valueOf(parentId).toString());
        context.startActivity(intent);
    }
}
