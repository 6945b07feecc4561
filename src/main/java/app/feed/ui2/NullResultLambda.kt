/*
 * Returns null for any argument, so every list row gets one shared content type.
 */
package app.feed.ui2

object NullResultLambda : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        return null
    }
}
