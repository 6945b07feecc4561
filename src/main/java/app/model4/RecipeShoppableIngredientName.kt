package app.model4

import com.apollographql.apollo3.api.Optional

/**
 * Singular and (optional) plural name of a shoppable recipe ingredient; written from its adapter
 * (MeasureAdapter) and callers.
 */
data class RecipeShoppableIngredientName(
  val singularName: String,
  val pluralName: Optional<String?> = Optional.Absent,
)
