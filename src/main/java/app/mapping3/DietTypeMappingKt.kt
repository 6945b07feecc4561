/*
 * Picks the diet filter type whose id matches the group id or its last filter's raw value,
 * otherwise using substring checks.
 */
package app.mapping3

import app.search2.FilterGroup
import app.search2.FilterType

fun FilterGroup.BooleanFilterGroup.dietTypeOf(): FilterType {
    for (type in FilterType.entries) {
        // The group must have at least one filter, since last() throws on an empty list.
        if (id == type.id || filters.last().rawValue == type.id) return type
        if (filters.last().rawValue.contains("veganistisch")) return FilterType.VEGAN
        if (filters.last().rawValue.contains("vegetarisch")) return FilterType.VEGETARIAN
    }
    return FilterType.UNKNOWN
}
