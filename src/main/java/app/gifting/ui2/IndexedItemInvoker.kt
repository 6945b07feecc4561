/*
 * Turns an index into a call of f with that index and its item.
 */
package app.gifting.ui2

class IndexedItemInvoker(private val f: (Int, Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        val item = items[p1]
        return f(p1, item)
    }

}
