/*
 * Wraps product suggestion strings, which Gson writes as a products JSON array.
 */
package analytics.events2

import com.google.gson.annotations.SerializedName as JsonName

data class SearchSuggestionsV3(
    @field:JsonName("products")
    private val products: List<String>,
)
