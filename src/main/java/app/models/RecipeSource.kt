package app.models

/**
 * The screen a recipe action (saving to a favourite list, opening a recipe) starts from.
 */
enum class RecipeSource {
    RECIPE_LISTS,
    RECIPE_BUILDER,
    RECIPE_FAVORITE_LISTS,
    RECIPE_DETAILS,
    PRODUCT_DETAILS_PAGE,
}
