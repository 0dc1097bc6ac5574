package com.gardetra.android.service;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Receives the results of a service call: the easy pre-customs calls on the calling task's
 * thread, the older home's content tasks (com.gardetra.android.task) on their background thread.
 */
public abstract class SoapCallback {
    /** The screen that asked, when one is handed in. */
    public Context context;

    public SoapCallback() {
    }

    public SoapCallback(Context context) {
        this.context = context;
    }

    public void onResponse(ArrayList<Object> results) {
    }

    /** Receives the results on the main thread, after the task has finished. */
    public void onResult(ArrayList<Object> result) {
    }

    /** A content list that the server answered. */
    public void onArrayResponse(JSONArray array) {
    }

    /** A content object that the server answered, or that was kept from an earlier answer. */
    public void onObjectResponse(JSONObject response) {
    }
}
