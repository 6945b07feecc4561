package app.cooking

/**
 * A row in the list of alternative ingredients.
 */
sealed interface AlternativeRow
