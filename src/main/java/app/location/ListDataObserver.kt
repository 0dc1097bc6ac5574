package app.location

import androidx.lifecycle.Observer

/**
 * Observer that passes every value on to the wrapped callback.
 */
class ListDataObserver(private val callback: (Any?) -> Unit) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        callback.invoke(value)
    }
}
