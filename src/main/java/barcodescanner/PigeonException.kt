/*
 * A throwable that carries a string code next to its optional message.
 */
package barcodescanner

class PigeonException(
    val code: String,
    override val message: String?,
    payload: String?,
) : Throwable() {
    var payload: Any? = null
}
