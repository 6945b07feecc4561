package app.recipe2

/**
 * The action icon a recipe card shows: the favourite heart, the add-to-cart plus, or none.
 */
enum class IconButtonType {
    HEART,
    ADD_TO_CART,
    EMPTY,
}
