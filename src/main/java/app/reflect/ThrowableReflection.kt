/*
 * Looks up the public single-argument Throwable.addSuppressed method once, at object
 * initialization, and exposes it, or null when the runtime lacks it.
 */
package app.reflect

import java.lang.reflect.Method

object ThrowableReflection {
    val addSuppressedMethod: Method?

    init {
        val method = Throwable::class.java.methods.find { method ->
            method.name == "addSuppressed" && method.parameterTypes.size == 1 && method.parameterTypes[0] == Throwable::class.java
        }
        addSuppressedMethod = method

        Throwable::class.java.methods.find { method ->
            method.name == "getSuppressed"
        }
    }
}
