package app.model4

import app.graphql.runtime.EnumTypeDef

enum class RecipeStoryCollectionTheme(
  val rawValue: String,
) {
  DEFAULT("DEFAULT"),
  CHRISTMAS("CHRISTMAS"),
  PRIJSFAVORIETEN("PRIJSFAVORIETEN"),
  /**
   * Fallback for unrecognised themes; not among the three schema values listed below.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    private val type =
        EnumTypeDef("RecipeStoryCollectionTheme", listOf("DEFAULT", "CHRISTMAS", "PRIJSFAVORIETEN"))
  }
}
