package com.gardetra.android.task;

import android.content.Context;

import com.gardetra.android.service.SoapCallback;

/** The news and notices of the content server (api/news: items of type "press" and "notice"), as one object. */
public class NoticeTask {
    /** The notices are asked for on every call, so forceRefresh changes nothing. */
    public void load(Context context, SoapCallback callback, boolean forceRefresh) {
        new CmsContentTask(context, "api/news", null, callback).start();
    }
}
