package com.gardetra.android.task;

import android.content.Context;

import com.gardetra.android.service.SoapCallback;

/**
 * The older home's grid: the services of the content server's icon menu (the list the newer home
 * shows), each with its id, type, seq, title, image and page id or address.
 */
public class MajorServiceTask {
    /** The menu is asked for on every call, so forceRefresh changes nothing. */
    public void load(Context context, SoapCallback callback, boolean forceRefresh) {
        new CmsContentTask(context, "api/icon-menu", "icon_menu", callback).start();
    }
}
