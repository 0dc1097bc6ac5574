/*
 * RecyclerView holder for the native ad row; the adapter assigns its TemplateView field after
 * construction.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gardetra.android.ads.nativetemplates.TemplateView;

public final class TemplateViewHolder extends RecyclerView.ViewHolder {
    public TemplateView templateView;

    public TemplateViewHolder(View view) {
        super(view);
    }
}
