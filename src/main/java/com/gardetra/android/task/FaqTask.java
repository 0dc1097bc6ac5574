package com.gardetra.android.task;

import android.content.Context;

import com.gardetra.android.service.SoapCallback;

/** The FAQ categories and topics of the content server (api/faqs), as one object. */
public class FaqTask {
    /** The FAQ is asked for on every call, so forceRefresh changes nothing. */
    public void load(Context context, SoapCallback callback, boolean forceRefresh) {
        new CmsContentTask(context, "api/faqs", null, callback).start();
    }
}
