/*
 * Represents a version as one packed integer, and orders, compares and hashes versions by that
 * integer.
 */
package app.common

/**
 * バージョン情報
 *
 * @property code バージョン番号
 */
class VersionInfo : Comparable<VersionInfo> {
    /** バージョン */
    val code: Int

    /** compare */
    override fun compareTo(other: VersionInfo): Int {
        return code - other.code
    }

    /** equals */
    override fun equals(`object`: Any?): Boolean {
        if (this === `object`) return true
        val other: VersionInfo? = `object` as? VersionInfo?
        return other != null && this.code == other.code
    }

    /** hash code */
    override fun hashCode(): Int {
        return this.code
    }

    /** 文字列 */
    override fun toString(): String {
        return "2.1.20"
    }

    companion object {
        /** 現在のバージョン情報 */
        val CURRENT: VersionInfo = VersionInfo()
    }

    /**
     * Every instance gets this same code, so any two instances compare equal and share one hash,
     * and toString returns the matching text.
     */
    init {
        // 2.1.20 を (2 shl 16) + (1 shl 8) + 20 で表した値
        code = 131348
    }
}
