/*
 * Routes Lockable calls to one private ReentrantLock per instance, so the same thread may lock
 * again.
 */
package concurrency

open class ReentrantLockAdapter : Lockable {

    private val lock: java.util.concurrent.locks.Lock = java.util.concurrent.locks.ReentrantLock()

    override fun lock() {
        lock.lock()
    }

    /**
     * Subclasses may override lock() but not unlock().
     */
    final override fun unlock() {
        lock.unlock()
    }
}
