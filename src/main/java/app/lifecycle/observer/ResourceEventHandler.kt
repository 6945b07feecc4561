package app.lifecycle.observer

/**
 * Wraps content that is handed to a handler until the handler reports it as consumed.
 */
interface ResourceEventHandler<out T> {
    /**
     * The block returns true once it has consumed the content; false leaves it for later.
     */
    fun handle(block: (T) -> Boolean)
}
