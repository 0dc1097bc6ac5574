package com.gardetra.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.gardetra.android.service.SoapCallback;

import java.util.Date;

/** The news list of the content server (api/news), asked for when its latest-update date came. */
public class NewsTask {
    public AsyncTask load(Context context, SoapCallback callback, Date lastServerUpdateDate) {
        return new CmsContentTask(context, "api/news", "news", callback).start();
    }
}
