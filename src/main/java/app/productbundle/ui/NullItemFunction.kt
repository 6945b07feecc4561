/*
 * Function object that ignores its argument and yields null for every item.
 */
package app.productbundle.ui

object NullItemFunction: (Any?) -> Any? {

    /**
     * Always returns null.
     */
    override fun invoke(item: Any?): Any? {
        return null
    }
}
