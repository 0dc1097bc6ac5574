package com.google.firebase.sessions

import kotlinx.serialization.Serializable
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

@Serializable
internal data class Time(val ms: Long) {
    /**
     * Subtracting gives a signed Duration, so an earlier time minus a later one is negative.
     */
    operator fun minus(time: Time): Duration = (this.ms - time.ms).milliseconds

    // Declared before seconds so the serialized field order is ms, us, seconds.
    val us: Long = ms * 1000
    /**
     * Integer division truncates, so 1999 ms gives 1 second.
     */
    val seconds: Long = ms / 1000
}
