package app.analytics.events4

/**
 * The two pages of the cooking tab that CookingPage names; written from CookingPage, its one reader.
 */
enum class CookingPageType {
    COOKING_OVERVIEW,
    COOKING_COOKBOOK,
}
