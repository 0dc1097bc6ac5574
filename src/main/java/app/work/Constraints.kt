/*
 * Immutable bundle of conditions that work must meet before it runs: network needs, device-state
 * flags, content-trigger delays and content URI triggers. The no-argument constructor builds the
 * unrestricted defaults held in DEFAULT, the full constructor takes every value, and the copy
 * constructor reuses the other instance's values. equals and hashCode cover the same fields, and
 * the tracked network is compared only by its request.
 */
package app.work

import androidx.work.NetworkType
import app.network.NetworkRequestWrapper

class Constraints {
    val requiredNetworkType: NetworkType
    val requiresCharging: Boolean
    val requiresDeviceIdle: Boolean
    val requiresBatteryNotLow: Boolean
    val requiresStorageNotLow: Boolean
    val contentTriggerUpdateDelayMillis: Long
    val contentTriggerMaxDelayMillis: Long
    val trackedNetwork: NetworkRequestWrapper
    val contentUriTriggers: Set<ContentUriTrigger>

    constructor() {
        // The default wraps a null request. Because equality looks only at that request, any two
        // default instances match.
        this.trackedNetwork = NetworkRequestWrapper(null)
        this.requiredNetworkType = NetworkType.NOT_REQUIRED
        this.requiresCharging = false
        this.requiresDeviceIdle = false
        this.requiresBatteryNotLow = false
        this.requiresStorageNotLow = false
        this.contentTriggerUpdateDelayMillis = -1L
        this.contentTriggerMaxDelayMillis = -1L
        contentUriTriggers = emptySet()
    }

    constructor(
        trackedNetwork: NetworkRequestWrapper,
        requiredNetworkType: NetworkType,
        requiresCharging: Boolean,
        requiresDeviceIdle: Boolean,
        requiresBatteryNotLow: Boolean,
        requiresStorageNotLow: Boolean,
        contentTriggerUpdateDelayMillis: Long,
        contentTriggerMaxDelayMillis: Long,
        contentUriTriggers: Set<ContentUriTrigger>,
    ) {
        this.trackedNetwork = trackedNetwork
        this.requiredNetworkType = requiredNetworkType
        this.requiresCharging = requiresCharging
        this.requiresDeviceIdle = requiresDeviceIdle
        this.requiresBatteryNotLow = requiresBatteryNotLow
        this.requiresStorageNotLow = requiresStorageNotLow
        this.contentTriggerUpdateDelayMillis = contentTriggerUpdateDelayMillis
        this.contentTriggerMaxDelayMillis = contentTriggerMaxDelayMillis
        this.contentUriTriggers = contentUriTriggers
    }

    constructor(other: Constraints) {
        // The copy shares the same wrapper and trigger set objects with other rather than building
        // new ones.
        this.trackedNetwork = other.trackedNetwork
        this.requiredNetworkType = other.requiredNetworkType
        this.requiresCharging = other.requiresCharging
        this.requiresDeviceIdle = other.requiresDeviceIdle
        this.requiresBatteryNotLow = other.requiresBatteryNotLow
        this.requiresStorageNotLow = other.requiresStorageNotLow
        this.contentTriggerUpdateDelayMillis = other.contentTriggerUpdateDelayMillis
        this.contentTriggerMaxDelayMillis = other.contentTriggerMaxDelayMillis
        this.contentUriTriggers = other.contentUriTriggers
    }

    companion object {
        val DEFAULT: Constraints = Constraints()
    }

    /**
     * Requires the exact same runtime class, so an instance of a subclass never equals a plain
     * Constraints. The flags and delays are compared first, then the network request, then the
     * network type and finally the trigger set.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else {
            if (other != null && this::class.java == other::class.java) {
                val that = other as Constraints
                if (this.requiresCharging != that.requiresCharging) {
                    return false
                } else if (this.requiresDeviceIdle != that.requiresDeviceIdle) {
                    return false
                } else if (this.requiresBatteryNotLow != that.requiresBatteryNotLow) {
                    return false
                } else if (this.requiresStorageNotLow != that.requiresStorageNotLow) {
                    return false
                } else if (this.contentTriggerUpdateDelayMillis != that.contentTriggerUpdateDelayMillis) {
                    return false
                } else if (this.contentTriggerMaxDelayMillis != that.contentTriggerMaxDelayMillis) {
                    return false
                } else if (this.trackedNetwork.request != that.trackedNetwork.request) {
                    return false
                } else {
                    return if (this.requiredNetworkType != that.requiredNetworkType) {
                        false
                    } else this.contentUriTriggers == that.contentUriTriggers
                }
            } else {
                return false
            }
        }
    }

    /**
     * Combines the same fields that equals checks, using multiplier 31. Each Long is folded as (v
     * xor (v ushr 32)).toInt() and a null request hashes as 0. For example, a delay of -1 folds to
     * 0.
     */
    override fun hashCode(): Int {
        val result =
            requiredNetworkType.hashCode() * 31 + if (requiresCharging) 1 else 0
        val result2 = result * 31 + if (requiresDeviceIdle) 1 else 0
        val result3 = result2 * 31 + if (requiresBatteryNotLow) 1 else 0
        val result4 = (result3 * 31 + if (requiresStorageNotLow) 1 else 0) * 31
        val contentTriggerUpdateDelayMillis = contentTriggerUpdateDelayMillis
        val hashCode = (result4 + (contentTriggerUpdateDelayMillis xor (contentTriggerUpdateDelayMillis ushr 32))
            .toInt()) * 31
        val contentTriggerMaxDelayMillis = contentTriggerMaxDelayMillis
        val result5 = ((hashCode + (contentTriggerMaxDelayMillis xor (contentTriggerMaxDelayMillis ushr 32)).toInt())
            * 31 + contentUriTriggers.hashCode()) * 31
        val networkRequest = trackedNetwork.request
        return result5 + (networkRequest?.hashCode() ?: 0)
    }

    /**
     * trackedNetwork is not included in the text, and the output ends with ", }".
     */
    override fun toString(): String {
        return ("Constraints{requiredNetworkType=" + requiredNetworkType +
                ", requiresCharging=" + requiresCharging +
                ", requiresDeviceIdle=" + requiresDeviceIdle +
                ", requiresBatteryNotLow=" + requiresBatteryNotLow +
                ", requiresStorageNotLow=" + requiresStorageNotLow +
                ", contentTriggerUpdateDelayMillis=" + contentTriggerUpdateDelayMillis +
                ", contentTriggerMaxDelayMillis=" + contentTriggerMaxDelayMillis +
                ", contentUriTriggers=" + contentUriTriggers +
                ", }")
    }
}
