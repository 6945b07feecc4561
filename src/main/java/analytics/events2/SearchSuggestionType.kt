/*
 * Lists search suggestion categories, each mapped to the lowercase string held in type.
 */
package analytics.events2

enum class SearchSuggestionType(val type: String) {
    PRODUCTS("products"),
    RECIPES("recipes"),
    STORES("stores"),
}
