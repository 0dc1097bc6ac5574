/*
 * Wraps a Throwable as a serializable failure value; equality and hash follow the wrapped
 * exception, and it prints as Failure(exception).
 */
package app.common

import java.io.Serializable

/**
 * 結果：失敗
 *
 * @property exception 例外
 */
data class FailureResult(val exception: Throwable) : Serializable {

    override fun equals(other: Any?): Boolean {
        return other is FailureResult && this.exception == other.exception
    }

    override fun hashCode(): Int {
        return exception.hashCode()
    }

    override fun toString(): String {
        return "Failure($exception)"
    }
}
