package app.captcha

/**
 * One stored captcha report: the app id (eTag), the request id, the step state, the result code
 * and message, how long the step took and when it was saved. toString() is the stored line, its
 * fields joined by commas, so it never contains the ";" that separates stored lines.
 */
class ReportRecord {
    @JvmField
    var eTag: String? = null

    @JvmField
    var id: String? = null

    @JvmField
    var state: Int = 0

    @JvmField
    var code: Int = 0

    @JvmField
    var message: String? = null

    @JvmField
    var durationMs: Long = 0L

    @JvmField
    var timestamp: Long = 0L

    override fun toString(): String {
        return listOf(eTag, id, state, code, message, durationMs, timestamp)
            .joinToString(",") { (it?.toString() ?: "").replace(";", " ").replace(",", " ").replace("\n", " ") }
    }
}
