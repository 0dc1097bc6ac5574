/*
 * Keeps up to a fixed number of reusable objects in an array used as a stack, implementing the
 * androidx Pools.Pool contract. Slots 0 until size hold pooled objects. Release pushes onto the
 * top and acquire pops the most recently released one.
 */
package app.pool

import androidx.core.util.Pools

open class ObjectPool2 : Pools.Pool<Any> {
    @JvmField var size = 0
    @JvmField val pool: Array<Any?>

    constructor(maxSize: Int) {
        if (maxSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }
        pool = arrayOfNulls(maxSize)
    }

    constructor() {
        // Capacity defaults to 256 when none is given.
        pool = arrayOfNulls(defaultMaxPoolSize)
    }

    /**
     * The identity scan costs one comparison per pooled object and rejects a second release of the
     * same instance. A full pool returns false and keeps nothing.
     */
    override fun release(instance: Any): kotlin.Boolean {
        for (i in 0 until size) {
            if (pool[i] === instance) {
                throw IllegalStateException("Already in the pool!")
            }
        }
        if (size < pool.size) {
            pool[size++] = instance
            return true
        }
        return false
    }

    override fun acquire(): Any? {
        if (size > 0) {
            val lastPooledIndex = size - 1
            val instance = pool[lastPooledIndex]
            // Clearing the slot stops the pool from holding a reference to an object that has been
            // handed out.
            pool[lastPooledIndex] = null
            size--
            return instance
        }
        return null
    }

    /**
     * Unlike release, this skips the duplicate check and drops the item without any signal when
     * the pool is full.
     */
    fun recycle(item: Any) {
        if (size < pool.size) {
            pool[size++] = item
        }
    }

    companion object {
        private const val defaultMaxPoolSize = 256
    }
}
