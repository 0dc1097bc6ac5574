package app.json3

// Pool size from the "kotlinx.serialization.json.pool.size" system property, or 2097152 when the
// property is missing or not a number.
@JvmField
internal val poolSize: Int = runCatching {
    // A missing property gives null, and the call on it throws inside runCatching, so the default
    // applies.
    System.getProperty("kotlinx.serialization.json.pool.size").toIntOrNull()
}.getOrNull() ?: 2097152
