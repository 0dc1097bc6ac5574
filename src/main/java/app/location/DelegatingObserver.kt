/*
 * Adapts a CallbackAdapter into a LiveData Observer that passes each changed value straight to it.
 */
package app.location

import androidx.lifecycle.Observer
import app.viewmodel.CallbackAdapter
import kotlin.jvm.internal.FunctionAdapter

class DelegatingObserver(private val function: CallbackAdapter) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    /**
     * Equality and hash follow the wrapped function, so separate wrappers of one function count as
     * the same observer.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && function == (other as FunctionAdapter).functionDelegate
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
