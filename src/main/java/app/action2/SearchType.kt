package app.action2

/**
 * What a search looks for: products, recipes, favourite recipes, stores, or previously bought
 * products.
 */
enum class SearchType {
    SEARCH_PRODUCTS,
    SEARCH_RECIPES,
    SEARCH_FAVORITE_RECIPES,
    SEARCH_STORES,
    PBO,
}
