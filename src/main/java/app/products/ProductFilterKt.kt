/*
 * Returns a copy of the search result where every label in the intolerance group gets the prefix
 * "zonder ". All other groups are unchanged.
 */
package app.products

import app.search2.FilterType
import app.search2.ProductSearchResultModel

fun ProductSearchResultModel.withIntoleranceLabels() = copy(
    filters = filters.map {
        if (it.id == FilterType.INTOLERANCE.id) {
            it.withFilters(it.filters.mapTo(ArrayList()) { filter ->
                filter.copy(label = "zonder ${filter.label}")
            })
        } else it
    }
)
