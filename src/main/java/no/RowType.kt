package no

/**
 * Which list of the recipe builder a text row belongs to.
 */
enum class RowType {
    INGREDIENT,
    PREPARATION_STEPS,
}
