/*
 * Turns a numeric index into an item and returns what the mapper yields for it; a non-Number index
 * or one out of range throws.
 */
package app.filter

import app.feed.content.ItemFieldMapper

class ItemLookupLambda(
    val mapper: ItemFieldMapper,
    val items: List<Any?>
) : Function1<Any?, Any?> {
    override fun invoke(index: Any?): Any? {
        val item = items[(index as Number).toInt()]
        return mapper.invoke(item)
    }
}
