/*
 * Applies the selector to the item at the given index; out-of-range indexes throw.
 */
package app.teltelio.ui

internal class IndexedItemLambda2(private val items: List<*>, private val selector: (Any?) -> Any?) : (Int) -> Any? {

    override fun invoke(index: Int) : Any? {
       return selector(items[index])
    }
}
