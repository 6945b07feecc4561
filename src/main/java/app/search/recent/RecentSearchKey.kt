/*
 * Maps each recent-search category to its own preference key for its stored query list.
 */
package app.search.recent

enum class RecentSearchKey(
    val key: String,
) {
    PRODUCTS("recent_search_queries"),
    RECIPES("recipe_recent_search_queries"),
    FAVORITE_RECIPES("favorite_recipes_recent_search_queries"),
    STORES("store_recent_search_queries"),
}
