/*
 * Orders list lines by descending position and breaks ties by title, ignoring case.
 */
package app.list2

import nl.ah.appie.model.list.ListLine

class ListLineOrderComparator : Comparator<Any?> {
    override fun compare(lhs: Any?, rhs: Any?): Int {
        if (lhs is ListLine<*> && rhs is ListLine<*>) {
            val lhsPosition = lhs.position
            val rhsPosition = rhs.position
            // Subtracting lhs from rhs puts higher positions first: for positions 5 and 2, 2 - 5 =
            // -3, so the line at 5 sorts first.
            var result = rhsPosition - lhsPosition

            if (result == 0) {
                val lhsTitle = lhs.shoppable.title
                val rhsTitle = rhs.shoppable.title
                result = lhsTitle.compareTo(rhsTitle, true)
            }
            return result
        }
        // Any argument that is not a ListLine, including null, throws.
        throw IllegalArgumentException("Cannot compare objects of this type")
    }
}
