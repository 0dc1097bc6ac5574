package com.gardetra.android.listener;

import com.gardetra.android.item.MainMenuItem;

/** Told which service of the older home's grid was tapped. */
public interface OnMainMenuItemClickListener {
    void onItemClick(MainMenuItem item);
}
