/*
 * Turns a list index into the transform's result for the item at that index.
 */
package app.bank.ui

internal class ListItemInvoker(
    val items: List<Any?>,
    val transform: (Any?) -> Any?,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return transform(items[index])
    }
}
