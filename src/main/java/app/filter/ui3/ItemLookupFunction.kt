/*
 * Returns transform applied to the item at an index; an out-of-range index throws.
 */
package app.filter.ui3

class ItemLookupFunction(
    private val items: List<Any?>,
    private val transform: (Any?) -> Any?
) : (Int) -> Any? {

    override fun invoke(p1: Int): Any? {
        return transform(items[p1])
    }
}
