package collection

/**
 * Binary searches over the first entries of sorted primitive arrays.
 * Each search returns the index of the key, or the bitwise complement
 * of the insertion point when the key is absent.
 */
object ArraySearch {
    val EMPTY_OBJECTS = arrayOf<Any?>()

    val EMPTY_INTS = intArrayOf()
    fun binarySearchInts(alarm_count: Int, key: Int, array: IntArray): Int {
    var lo: Int = 0

    var hi: Int = alarm_count - 1
    while (lo <= hi) {
        // Infix ushr binds looser than +, so this is (lo + hi) ushr 1; the unsigned shift stays
        // correct even if the sum overflows Int.
        val mid: Int = lo + hi ushr 1
        val midKey: Int = array[mid]
        if (midKey < key) {
            lo = mid + 1
        } else if (midKey > key) {
            hi = mid - 1
        } else {
            return mid
        }
    }
    // Absent key: e.g. 5 in [1, 3, 7] gives ~2 = -3; a count of 0 gives -1.
    lo = lo.inv()
    return lo
}
    fun binarySearchLongs(array: LongArray, alarm_count: Int, key: Long): Int {
        var lo = 0
        var hi = alarm_count - 1
        while (lo <= hi) {
            val mid = lo + hi ushr 1
            val midKey = array[mid]
            if (midKey < key) {
                lo = mid + 1
            } else if (midKey > key) {
                hi = mid - 1
            } else {
                return mid
            }
        }
        lo = lo.inv()
        return lo
    }
}
