/*
 * Both calls return immediately, so any code guarded by it runs unsynchronised.
 */
package concurrency

object NoOpLock : Lockable {

    override fun lock() { /* NoOp */ }

    override fun unlock() { /* NoOp */ }
}
