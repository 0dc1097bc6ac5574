package app.network

/**
 * The network request a work constraint tracks (an android.net.NetworkRequest on API 28 and up),
 * or null when none is tracked.
 */
class NetworkRequestWrapper(val request: Any?)
