/*
 * Maps each list kind to its text in type; multiword values use spaces, e.g. FALLBACK_BRANDPAGE
 * gives "fallback brandpage".
 */
package analytics.events2

enum class ListType(val type: String) {
    BONUS("bonus"),
    DEEPLINK("deeplink"),
    DISCOVER("discover"),
    FALLBACK_BRANDPAGE("fallback brandpage"),
    FAVORITE_RECIPES("favorite recipes"),
    LEFTOVERS("leftovers"),
    MARKETING("marketing"),
    MY_LIST("my list"),
    PREVIOUSLY_BOUGHT("previously bought"),
    PRODUCTS("products"),
    RECIPES("recipes"),
    STORES("stores")
}
