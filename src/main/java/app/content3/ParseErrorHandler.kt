/*
 * When invoked, passes the callback a new exception whose message is the wrapped exception's
 * message prefixed with PARSE_ERROR.
 */
package app.content3

class ParseErrorHandler(
    private val onError: (Exception) -> Unit,
    private val exception: Exception,
) {
    operator fun invoke() {
        onError(Exception("PARSE_ERROR: ${exception.message}"))
    }
}
