/*
 * Runnable that SubmittedLoadCallback posts to the UI thread once every record's details are in;
 * it builds a new adapter from the callback's lists and the activity's collected SOAP objects,
 * then sets it on the list view.
 */
package com.gardetra.android.activity;

// Builds the list adapter once the details of all records have arrived.
class AdapterRefresher implements Runnable {

    final SubmittedLoadCallback callback;

    @Override
    public void run()
    {
        EasyPreCustomsSubmitted activity = callback.activity;
        // The adapter keeps the same list objects the delete listener later shortens, so removals
        // show after notifyDataSetChanged.
        activity.adapter = activity.new SubmittedRecordAdapter(activity.getApplicationContext(), callback.refNos, callback.subtitles, callback.times, activity.submittedObjects);
        activity.mListView.setAdapter(activity.adapter);
    }

    AdapterRefresher(SubmittedLoadCallback submittedloadcallback)
    {
        callback = submittedloadcallback;
    }
}
