/*
 * Orders boolean filter groups by the ordinal of the diet type that dietTypeOf gives each group,
 * following that enum's declaration order.
 */
package app.products

import app.mapping3.dietTypeOf
import app.search2.FilterGroup

class FilterItemComparator : Comparator<FilterGroup.BooleanFilterGroup> {
    override fun compare(o1: FilterGroup.BooleanFilterGroup, o2: FilterGroup.BooleanFilterGroup) =
        compareValues(o1.dietTypeOf().ordinal, o2.dietTypeOf().ordinal)
}
