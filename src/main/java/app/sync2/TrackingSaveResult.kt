package app.sync2

/**
 * Outcome of storing one batch of mail tracking results (TrackingSyncTask case 1): [totalRec] is
 * the number of items returned, and [status] the last non-zero result code, or 3 when storing
 * failed.
 */
class TrackingSaveResult {
    @JvmField
    var status: Int = 0

    @JvmField
    var totalRec: Int = 0
}
