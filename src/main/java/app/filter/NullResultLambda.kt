/*
 * Ignores its argument and returns null for every input.
 */
package app.filter

object NullResultLambda : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? {
        return null
    }
}
