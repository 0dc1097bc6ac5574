package app.data

import android.content.Context
import app.sync2.TrackingState

/** Result of a single tracking request for one item number. */
interface TrackResultListener {
    fun onTrackResult(context: Context, str: String, trackingState: TrackingState)

    fun onTrackError(context: Context, str: String)
}
