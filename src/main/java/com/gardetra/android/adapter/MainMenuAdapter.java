/*
 * Binds a list of menu items to grid cells: onCreateViewHolder inflates item_main_menu into a
 * Holder, and onBindViewHolder fills it for one position. The adapter keeps the list it is given
 * rather than a copy, so getItemCount and each bind read that list directly. It never calls a
 * notify method itself.
 */
package com.gardetra.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gardetra.android.R;
import com.gardetra.android.item.MainMenuItem;
import com.gardetra.android.listener.OnMainMenuItemClickListener;

import java.util.ArrayList;

import app.dialog.AppHelper;

/** The older home's grid: each service's image and title in the app's language; a tap goes to the listener. */
public class MainMenuAdapter extends RecyclerView.Adapter<MainMenuAdapter.Holder> {
    private final Context context;
    private final ArrayList<MainMenuItem> items;
    private final OnMainMenuItemClickListener listener;

    public MainMenuAdapter(Context context, ArrayList<MainMenuItem> items, OnMainMenuItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    /**
     * Holder looks up menuIcon and menuTitle once, so each rebind only sets their content.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;

        Holder(View view) {
            super(view);
            icon = view.findViewById(R.id.menuIcon);
            title = view.findViewById(R.id.menuTitle);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_main_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final MainMenuItem item = items.get(position);
        // The language is read on every bind, and the same key picks both the title and the image
        // address.
        String language = AppHelper.getLanguage(context);
        holder.title.setText(item.getTitles().optString(language));
        Glide.with(context).load(item.getImages().optString(language)).into(holder.icon);
        // The click listener is set again on each bind and captures this position's item, so a
        // recycled cell reports the item it now shows.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
