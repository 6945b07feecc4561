package bonus.overview

import content.ContentItem
import java.util.Comparator

/**
 * Comparator that orders [ContentItem]s by their [ContentItem.key] using a predefined
 * [positions] map, from key to order in which the item should appear; keys missing from the map go last
 */
class OrderComparator<T>(
    val positions: Map<ContentItem.Key, Int>,
) : Comparator<T> {
    override fun compare(object1: T, object2: T): Int {
        // Items whose key has no position get Int.MAX_VALUE and sort after every mapped key. A
        // non-ContentItem argument throws ClassCastException.
        val order1 = positions[(object1 as ContentItem).key] ?: Int.MAX_VALUE
        val order2 = positions[(object2 as ContentItem).key] ?: Int.MAX_VALUE
        return compareValues(order1, order2)
    }
}
