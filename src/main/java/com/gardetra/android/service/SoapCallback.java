package com.gardetra.android.service;

import java.util.ArrayList;

/** Receives the results of an easy pre-customs service call, on the calling task's thread. */
public abstract class SoapCallback {
    public void onResponse(ArrayList<Object> results) {
    }

    /** Receives the results on the main thread, after the task has finished. */
    public void onResult(ArrayList<Object> result) {
    }
}
