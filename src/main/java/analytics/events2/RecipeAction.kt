/*
 * Pairs each recipe action with camelCase text in action, which differs from the constant name,
 * e.g. ADD_FAVORITE gives "addFavorite".
 */
package analytics.events2

enum class RecipeAction(val action: String) {
    UPDATING_SERVING_SIZE("updatingServingSize"),
    RATE_RECIPE("rateRecipe"),
    INITIALIZE_FAVORITE("initializeFavorite"),
    ADD_FAVORITE("addFavorite"),
    REMOVE_FAVORITE("removeFavorite"),
    MOVE_FAVORITE("moveFavorite"),
    VIEW_RECIPE_LIST("viewRecipeList"),
    SELECT_RECIPE("selectRecipe"),
    VIEW_RECIPE("viewRecipe"),
    OPEN_RECIPE_VARIANT("openRecipeVariant"),
    SELECT_RECIPE_VARIANT("selectRecipeVariant")
}
