/*
 * Passes the content to handle blocks until one returns true, then ignores later calls.
 */
package app.lifecycle.observer

data class EventImpl<out T>(val content: T) : ResourceEventHandler<T> {
    private var handled = false

    override fun handle(block: (T) -> Boolean) {
        if (!handled) {
            handled = block(content)
        }
    }
}
