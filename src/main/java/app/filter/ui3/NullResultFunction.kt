/*
 * A singleton function that ignores its argument and always returns null.
 */
package app.filter.ui3

object NullResultFunction : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return null
    }
}
