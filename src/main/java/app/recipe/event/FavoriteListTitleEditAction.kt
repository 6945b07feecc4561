package app.recipe.event

/**
 * Which step of renaming a favorite list an edit event records: opening the rename or saving it.
 */
enum class FavoriteListTitleEditAction {
    OPEN,
    SAVE,
}
