package app.recipe

/**
 * The key type of the ingredient rows (app/feed/mapping's ingredientItemKey).
 */
enum class ItemType {
    INGREDIENT_ITEM,
}
