/*
 * Holds preparation times; only the total defaults to zero, and the others may be null.
 */
package app.recipe.viewdata

data class PreparationTimeViewData(
    val cookTime: Int? = null,
    val ovenTime: Int? = null,
    val totalTime: Int = 0,
    val waitTime: Int? = null,
)
