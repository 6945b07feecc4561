/*
 * Orders bubbles by where their id appears in order. Ids not in the list get Integer.MAX_VALUE, so
 * they sort after every listed id and compare equal to each other.
 */
package app.mappers

import app.model.Bubble

class IndexComparator<T>(val order: List<Int>) : Comparator<Bubble> {
    override fun compare(first: Bubble, second: Bubble): Int {
        val o1Pos = order.indexOf(first.id)
            .takeIf { it >= 0 }
            ?: Integer.MAX_VALUE
        val o2Pos = order.indexOf(second.id)
            .takeIf { it >= 0 }
            ?: Integer.MAX_VALUE
        return compareValues(o1Pos, o2Pos)
    }
}
