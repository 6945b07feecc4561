/*
 * A two-call lock contract; each lock() call is meant to be followed by unlock().
 */
package concurrency

interface Lockable {
    fun lock()

    fun unlock()
}
