/*
 * Maps an index to the ItemIdSelector's result for the item at that index; an index outside the
 * list throws.
 */
package app.bank.ui

internal class ListItemMapper(
    val transform: ItemIdSelector,
    val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return transform.invoke(items[index])
    }
}
