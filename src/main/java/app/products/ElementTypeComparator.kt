/*
 * Orders boolean filter groups by the ordinal of their diet type, so they follow that enum's
 * declaration order.
 */
package app.products

import app.mapping3.dietTypeOf
import app.search2.FilterGroup

internal class ElementTypeComparator : Comparator<FilterGroup.BooleanFilterGroup> {
    override fun compare(left: FilterGroup.BooleanFilterGroup, right: FilterGroup.BooleanFilterGroup): Int {

        val leftDietType = left.dietTypeOf().ordinal
        val rightDietType = right.dietTypeOf().ordinal

        return compareValues(leftDietType, rightDietType)
    }
}
