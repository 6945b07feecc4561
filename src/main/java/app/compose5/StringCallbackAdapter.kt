/*
 * Calls the callback with the stored text, ignoring each invoked argument.
 */
package app.compose5

class StringCallbackAdapter(
    private val text: String,
    private val callback: (String) -> Unit
) : (String) -> Unit {
    override fun invoke(it: String) {
        callback(text)
    }
}
