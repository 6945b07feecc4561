/*
 * Holds an item list and takes an Int index as a function.
 */
package app.design.utils

class ItemAccessor(
    items: ArrayList<Any?>
) : Function1<Int, Any?> {
    val items: List<Any?> = items

    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
