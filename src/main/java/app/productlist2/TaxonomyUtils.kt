/*
 * Returns the filters of the first group with id "taxonomy", or an empty list when none exists.
 */
package app.productlist2

import filter.FilterGroup
import filter.FilterViewData

internal object TaxonomyUtils {

    fun List<FilterGroup>.findTaxonomyItems(): List<FilterViewData> {
        return firstOrNull { it.id == "taxonomy" }?.filters
            ?: emptyList()
    }
}
