package app.model4

/**
 * A shoppable recipe selection to save: the recipe, its number of servings and the selected
 * ingredients and products; all three are always sent.
 */
public data class RecipeShoppableSaveSelectionParams(
  public val recipeId: Int,
  public val servingNumber: Int,
  public val selections: List<RecipeShoppableSelection>,
)
