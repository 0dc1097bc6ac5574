/*
 * Holds two values of any types, possibly null, as a serializable pair that prints as (first,
 * second).
 */
package app.common

import java.io.Serializable

/**
 * 任意のデータを格納するホルダー。
 *
 * @param T 第一要素の型
 * @param U 第二要素の型
 *
 * @property first 第一要素
 * @property second 第二要素
 */
data class PairValue<out T : Any?, out U : Any?>(
    val first: T,
    val second: U
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PairValue<*, *>) return false
        if (this.first != other.first) return false
        if (this.second != other.second) return false
        return true
    }

    override fun hashCode(): Int {
        // Null elements hash as 0; for example, element hashes 1 and 2 give 1 * 31 + 2 = 33.
        return (first?.hashCode() ?: 0) * 31 + (second?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "($first, $second)"
    }
}
