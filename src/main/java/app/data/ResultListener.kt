package app.data

import app.model2.TrackingItem

/** Receives the stored tracking items, localized for the requested language. */
interface ResultListener {
    fun onResultsReceived(list: ArrayList<TrackingItem>)
}
