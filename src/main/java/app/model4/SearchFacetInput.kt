/*
 * Describes a facet by label; values is required, while rangeValues defaults to Absent.
 */
package app.model4

import com.apollographql.apollo3.api.Optional

data class SearchFacetInput(
    val label: String,
    val values: Optional<SearchValuesSelectedFacetInput>,
    val rangeValues: Optional<SearchRangeSelectedFacetInput> =
        Optional.Absent
)
