package app.recipe.impression

import app.recipe2.RecipeModelViewData

/**
 * Equality comes from the data class over position, recipe and laneTitle; only hashCode and
 * toString are replaced.
 */
data class RecipeImpressionEventModel(
    val position: Int,
    val recipe: RecipeModelViewData,
    val laneTitle: String,
) {
    // Hash and text output follow the order recipe, laneTitle, position
    override fun hashCode(): Int = (recipe.hashCode() * 31 + laneTitle.hashCode()) * 31 + position

    override fun toString(): String =
        "RecipeImpressionEventModel(recipe=$recipe, laneTitle=$laneTitle, position=$position)"
}
