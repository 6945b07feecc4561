/*
 * Applies a ListLineMapperFunction to the item at an index; an out-of-range index throws
 * IndexOutOfBoundsException.
 */
package app.filter.ui3

import app.list.lookup.ListLineMapperFunction

internal class ItemLookupMapper(
    private val transform: ListLineMapperFunction,
    private val items: List<Any>
) : (Int) -> Any? {

    override fun invoke(p1: Int): Any? {
        return transform(items[p1])
    }
}
