/*
 * Receives the SOAP response for one record request. A response with exactly one result adds it to
 * the activity's submittedObjects. After each response, if that list is as long as refNos,
 * AdapterRefresher is posted to the UI thread. The three lists are only carried through to
 * AdapterRefresher.
 */
package com.gardetra.android.activity;

import com.gardetra.android.service.SoapCallback;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

class SubmittedLoadCallback extends SoapCallback {

    final EasyPreCustomsSubmitted activity;
    final ArrayList refNos;
    final ArrayList subtitles;
    final ArrayList times;

    @Override
    public void onResponse(ArrayList<Object> results)
    {
        super.onResponse(results);
        // A response with zero results or more than one adds nothing to submittedObjects.
        if(results.size() == 1)
        {
        	SoapObject ss = ((SoapObject)results.get(0));
        	
            activity.submittedObjects.add(ss);
        }
        // Checked after every response. Example: with 3 records, the third added object triggers
        // the refresh.
        if(activity.submittedObjects.size() == refNos.size())
            activity.runOnUiThread(new AdapterRefresher(this));
    }

    SubmittedLoadCallback(EasyPreCustomsSubmitted easyprecustomssubmitted, ArrayList arraylist, ArrayList arraylist1, ArrayList arraylist2)
    {
        super();
        activity = easyprecustomssubmitted;
        refNos = arraylist;
        subtitles = arraylist1;
        times = arraylist2;
    }
}
