/*
 * Calls invoker with an index and the item at that index.
 */
package favorites.ui

class IndexedItemInvoker(
    private val invoker: (Int, Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return invoker.invoke(index, items[index])
    }
}
