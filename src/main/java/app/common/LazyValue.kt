/*
 * Computes a value once, on first read, and caches it using double-checked locking on the instance
 * itself. A sentinel in the volatile field marks the not-yet-computed state.
 */
package app.common

import java.io.Serializable

/**
 * 遅延初期化実装クラス
 *
 * 値が初めて必要とされるまで初期化を遅延する。
 *
 * @param T 値の型
 * @property value 値
 */
class LazyValue<T : Any?>(initializer: () -> T) : Lazy<T>, Serializable {

    private var initializer: (() -> T)? = initializer

    @Volatile
    private var _value: Any? = UninitializedValue

    private val lock = this

    /** 値 */
    override val value: T
        get() {
            if (_value !== UninitializedValue) {
                @Suppress("UNCHECKED_CAST")
                return _value as T
            }

            return synchronized(lock) {
                if (_value !== UninitializedValue) {
                    @Suppress("UNCHECKED_CAST") (_value as T)
                } else {
                    // The initializer is non-null here because it is cleared only after a value is
                    // stored; if it throws, nothing is stored and the next read retries.
                    val typedValue = initializer!!()
                    _value = typedValue
                    initializer = null
                    typedValue
                }
            }
        }

    /** 初期化状態 */
    override fun isInitialized(): Boolean = _value !== UninitializedValue

    /** 文字列 */
    override fun toString(): String =
        if (isInitialized()) value.toString() else "Lazy value not initialized yet."
}
