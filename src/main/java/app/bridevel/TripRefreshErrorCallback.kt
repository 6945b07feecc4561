package app.bridevel

/**
 * Callback for trip refresh errors
 */
class TripRefreshErrorCallback(
    private val handler: BelbetorActionHandler,
    private val error: Throwable,
) {
    fun notifyHandler() {
        // Forwards the stored error to the handler unchanged. The handler decides how to react.
        handler.invoke(error)
    }
}
