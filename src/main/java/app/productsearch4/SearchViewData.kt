package app.productsearch4

import app.label.text.UiText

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
    enum class Variant { PRIMARY, SECONDARY }
}
