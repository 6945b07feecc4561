/*
 * Orders list lines by ascending position, casting each argument to ListLine.
 */
package app.list2

import nl.ah.appie.model.list.ListLine

class PositionComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int =
        compareValues((o1 as ListLine<*>).position, (o2 as ListLine<*>).position)
}
