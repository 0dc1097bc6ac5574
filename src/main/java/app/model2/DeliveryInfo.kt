package app.model2

/** One delivery information entry: its content, an HTML page that the screens show. */
class DeliveryInfo {
    @JvmField
    var content: String? = null
}
