package app.recipe.event

/**
 * Which step of deleting a favorite list a delete event records: opening the delete from the menu,
 * or confirming it in the prompt.
 */
enum class FavoriteListDeleteAction {
    DELETE,
    CONFIRM_DELETE,
}
