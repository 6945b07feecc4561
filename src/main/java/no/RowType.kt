package no

/**
 * Which list of the recipe builder a text row belongs to. Written in issue 6 (session 9) from its
 * callers (recipe builder screen and view model).
 */
enum class RowType {
    INGREDIENT,
    PREPARATION_STEPS,
}
