/*
 * Calling run gives the callback a new Exception saying no compatible content type was found.
 */
package app.content3

class ParseErrorContinuation(
    private val callback: ((error: Exception?) -> Unit)
) {
    fun run() {
        callback.invoke(Exception("PARSE_ERROR: No Compatible Content Type Found in JSON"))
    }
    
}
