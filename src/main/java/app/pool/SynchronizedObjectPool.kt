package app.pool

/**
 * Serializes release and acquire on its lock object, so concurrent callers cannot interleave
 * updates to size and the array.
 */
class SynchronizedObjectPool(maxSize: Int) : ObjectPool2(maxSize) {
    @JvmField val lock = Any()

    override fun release(instance: Any): kotlin.Boolean {
        synchronized(lock) {
            return super.release(instance)
        }
    }

    override fun acquire(): Any? {
        synchronized(lock) {
            return super.acquire()
        }
    }
}
