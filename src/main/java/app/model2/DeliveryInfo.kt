package app.model2

/** One delivery information entry: its text content and an optional HTML page. */
class DeliveryInfo {
    @JvmField
    var content: String? = null

    @JvmField
    var html: String? = null
}
