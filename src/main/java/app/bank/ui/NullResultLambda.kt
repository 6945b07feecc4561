/*
 * Single shared function that ignores its argument and always returns null.
 */
package app.bank.ui

public object NullResultLambda : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? {
        return null
    }
}
