package app.favorites.lambdas

/**
 * The answer of the choice dialogs: create a new list, or not.
 */
enum class ClickResult {
    CreateNew,
    DontCreate,
}
