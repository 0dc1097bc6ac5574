/*
 * RecyclerView adapter that shows FaqItem title and subtitle rows for a FaqMainActivity.
 * onCreateViewHolder inflates a row and caches its two text views in a FaqQuestionViewHolder.
 * onBindViewHolder fills them and attaches click and long-click handlers only when the matching
 * listener fields have been set after construction. Each title's accessibility description is its
 * text followed by a comma and a string resource.
 */
package app.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.pairs.FaqItem;

import com.gardetra.android.activity.FaqMainActivity;
import com.gardetra.android.R;

import java.util.ArrayList;

public final class FaqMainListAdapter extends RecyclerView.Adapter {
    public final FaqMainActivity activity;
    /**
     * The constructor leaves this null; it must be set non-null before binding for titles to get a
     * click handler.
     */
    public FaqMainActivity activityListener = null;
    /**
     * Like activityListener, but it gates the long-click handler instead.
     */
    public FaqMainActivity faqMainActivityListener = null;
    public final ArrayList items;

    public FaqMainListAdapter(ArrayList arrayList, FaqMainActivity faqMainActivity) {
        this.items = arrayList;
        this.activity = faqMainActivity;
        // toString is called on the list here, so the list must be non-null at construction.
        Log.i("FaqMainListAdapter: ", arrayList.toString());
    }

    @Override
    public final int getItemCount() {
        ArrayList arrayList = this.items;
        // A null list is shown as an empty list.
        return arrayList == null ? 0 : arrayList.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i2) {
        FaqQuestionViewHolder faqQuestionViewHolder = (FaqQuestionViewHolder) viewHolder;
        FaqItem faqItem = (FaqItem) this.items.get(i2);
        Log.i("FaqMainListAdapter:", faqItem.subtitle.toString());
        faqQuestionViewHolder.titleView.setText(faqItem.title);
        faqQuestionViewHolder.subtitleView.setText(faqItem.subtitle);
        if (this.activityListener != null) {
            faqQuestionViewHolder.titleView.setOnClickListener(new FaqDetailClickListener(this, faqQuestionViewHolder, faqItem));
        }
        if (this.faqMainActivityListener != null) {
            // The long-click handler receives the position captured when the row was bound.
            faqQuestionViewHolder.titleView.setOnLongClickListener(new FaqLongClickListener(this, faqQuestionViewHolder, i2));
        }
        // The text is read back after setText, so title "Rates" gives the description "Rates,"
        // followed by the resource string.
        TextView textView = faqQuestionViewHolder.titleView;
        StringBuilder sb2 = new StringBuilder();
        sb2.append(textView.getText().toString());
        sb2.append(",");
        sb2.append(this.activity.getString(2131951981));
        faqQuestionViewHolder.titleView.setContentDescription(sb2.toString());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i2) {
        // Inflated against the parent for layout parameters, but not attached, because
        // RecyclerView attaches the view itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131558549, viewGroup, false);
        FaqQuestionViewHolder faqQuestionViewHolder = new FaqQuestionViewHolder(inflate);
        faqQuestionViewHolder.titleView = (TextView) inflate.findViewById(R.id.title);
        faqQuestionViewHolder.subtitleView = (TextView) inflate.findViewById(2131363772);
        return faqQuestionViewHolder;
    }
}
