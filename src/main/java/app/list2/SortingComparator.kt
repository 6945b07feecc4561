/*
 * Orders list lines so that those without a category label come first, in descending line
 * position. Categorized lines follow in ascending order of their sorting position.
 */
package app.list2

import nl.ah.appie.dto.shoppinglist.ListItemSorting
import nl.ah.appie.model.list.ListLine

class SortingComparator : Comparator<Any> {
    override fun compare(lhs: Any, rhs: Any): Int {
        if (lhs is ListLine<*> && rhs is ListLine<*>) {
            val lhsSorting = lhs.sorting
            val rhsSorting = rhs.sorting

            // When both lines are uncategorized, the higher line position sorts first: lhs at 2
            // and rhs at 5 returns 1, which places rhs before lhs.
            return if (isUncategorized(lhsSorting) && isUncategorized(rhsSorting)) {
                if (rhs.position >= lhs.position) {
                    if (rhs.position == lhs.position) 0 else 1
                } else -1
            } else if (isUncategorized(lhsSorting)) {
                -1
            } else if (isUncategorized(rhsSorting)) {
                1
            } else {
                // A missing sorting position counts as 0, so it ties with an explicit 0.
                val lhsPosition = lhsSorting.position ?: 0
                val rhsPosition = rhsSorting.position ?: 0
                when {
                    lhsPosition < rhsPosition -> -1
                    lhsPosition == rhsPosition -> 0
                    else -> 1
                }
            }
        }
        throw IllegalArgumentException("Cannot compare objects of this type")
    }

    companion object {
        /**
         * A null or empty category label both count as uncategorized.
         */
        private fun isUncategorized(sorting: ListItemSorting): Boolean {
            return sorting.categoryLabel.isNullOrEmpty()
        }
    }
}
