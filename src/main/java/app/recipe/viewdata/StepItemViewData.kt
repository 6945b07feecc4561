/*
 * Holds one recipe step as its position index and its text.
 */
package app.recipe.viewdata

data class StepItemViewData(
    val index: Int,
    val value: String
)
