package app.productsearch4

import app.label.text.QuantityString
import app.label.text.UiText
import com.eldevex.albertheijn.R

/**
 * The search banner above the results (`search.view.SearchBanner`; the screen states hold it as their auto-suggestion
 * bar): its text, the query searched and the query the shopper typed (a link to search that one instead shows when the
 * two differ), and its colour variant.
 */
data class SearchViewData(
    val label: UiText,
    val query: String,
    val originalQuery: String,
    val variant: Variant,
) {
    /** The summary of a search: [count] results found for [query], the query searched, where [originalQuery] was typed. */
    constructor(count: Int, query: String, originalQuery: String, variant: Variant) :
        this(QuantityString(R.plurals.results_found, count), query, originalQuery, variant)

    /** The query searched (the search view model keeps the history by it). */
    val userQuery: String get() = query

    enum class Variant { PRIMARY, SECONDARY }

    /** The variants under the name the search view model's result summary gives them. */
    object Style {
        val PRIMARY = Variant.PRIMARY
        val SECONDARY = Variant.SECONDARY
    }
}
