/*
 * Identifies a saved recipe by its recipe id and nothing else.
 */
package app.model

data class SavedRecipeModel(val recipeId: Int)
