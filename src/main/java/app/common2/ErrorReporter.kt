/*
 * Maps raw database rows to AddService objects, answers some interface calls with fixed results,
 * and queues LocationEncoder events. The rows come through mapRow, one row at a time. The
 * companion's report routes each event by its kind. Kinds 2 and 3 go to the large pool. Any other
 * kind needs non-null info and must pass a one-second time check before it goes to the small pool.
 * Each offer happens while that pool's own lock is held.
 */
package app.common2

import app.callbacks.TokenSavedListener
import com.gardetra.android.dao.AddService
import com.j256.ormlite.dao.RawRowMapper
import com.tencent.turingfd.sdk.antibot_oversea.Constants
import com.tencent.turingfd.sdk.antibot_oversea.LocationEncoder
import com.tencent.turingfd.sdk.antibot_oversea.j0_2

/**
 * One class covers many interfaces. None of the methods depends on kind.
 */
class ErrorReporter(val kind: Int) : j0_2, RawRowMapper<AddService>, TokenSavedListener {

    /**
     * The result is a constant false for every instance.
     */
    override fun isActive(): Boolean {
        return false
    }

    /**
     * Reads the row by position, and columnNames is ignored. Column 0 must parse as an Int, or
     * toInt throws NumberFormatException. A row with fewer than four values throws an index
     * exception.
     */
    override fun mapRow(columnNames: Array<String>, resultColumns: Array<String>): AddService {
        val service = AddService()
        service.setServiceID(resultColumns[0].toInt())
        service.setNameEng(resultColumns[1])
        service.setNameTC(resultColumns[2])
        service.setNameSC(resultColumns[3])
        return service
    }

    /**
     * The sign-in caller (kind 28) needs nothing done once the token is stored.
     */
    override fun onTokenSaved() {}

    companion object {
        /**
         * Shared mutable slot; nothing in this class assigns it.
         */
        @JvmField
        var instance: ErrorReporter? = null

        @JvmStatic
        fun report(locationEncoder: LocationEncoder) {
            val mode = locationEncoder.kind
            // Kinds 2 and 3 skip the info and time checks entirely.
            if (mode == 2 || mode == 3) {
                val poolLarge = Constants.POOL_LARGE
                synchronized(poolLarge) {
                    poolLarge.offerLimited(locationEncoder)
                    Unit
                }
            } else {
                // An event with null info is dropped without being queued.
                val trackingInfo = locationEncoder.info ?: return
                // For example, startTime 5000 against a stored 4300 gives a diff of 700, so the
                // event is dropped.
                val diff = Math.abs(trackingInfo.startTime - Constants.sequence)
                // The stored time is replaced before the check, so a dropped event still moves it
                // forward.
                Constants.sequence = System.currentTimeMillis()
                // Drops the event if it comes within a second of the stored time
                if (diff < 1000L) return
                val poolSmall = Constants.POOL_SMALL
                synchronized(poolSmall) {
                    poolSmall.offerLimited(locationEncoder)
                    Unit
                }
            }
        }
    }
}
