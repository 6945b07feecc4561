/*
 * When invoked, passes the callback a new exception with a fixed network-error message.
 */
package app.content3

class NetworkErrorHandler(
    private val onError: (Exception) -> Unit,
) {
    operator fun invoke() {
        onError(Exception("NETWORK_ERROR: failed to load json url"))
    }
}
