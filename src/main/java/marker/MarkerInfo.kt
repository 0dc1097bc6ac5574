package marker

/** One map marker: its icon file name, position, and a "type|id" tag. */
class MarkerInfo {
    @JvmField
    var icon: String = ""

    @JvmField
    var latitude: Double = 0.0

    @JvmField
    var longitude: Double = 0.0

    @JvmField
    var tag: String = ""
}
