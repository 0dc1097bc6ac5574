package geometry

/** Packs a 2-D offset into one long: x's float bits in the high 32 bits, y's in the low 32. */
object OffsetUtils {
    @JvmStatic
    fun pack(x: Float, y: Float): Long =
        (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
}
