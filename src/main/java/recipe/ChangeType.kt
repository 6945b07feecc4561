package recipe

/**
 * What was done to a recipe ingredient's product in a shoppable selection.
 */
enum class ChangeType {
    Added,
    Removed,
    Changed,
}
