/*
 * Holds a single tag's display title as an immutable value.
 */
package app.recipe.viewdata

data class TagItemViewData(
    val title: String
)
