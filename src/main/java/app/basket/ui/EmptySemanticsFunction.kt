/*
 * Ignores its input and always returns Unit, as a no-op callback.
 */
package app.basket.ui

class EmptySemanticsFunction : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        return Unit
    }
}
