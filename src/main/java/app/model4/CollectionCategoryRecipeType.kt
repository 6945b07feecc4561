package app.model4

import app.graphql.runtime.EnumTypeDef

enum class CollectionCategoryRecipeType(
  val rawValue: String,
) {
  A("A"),
  O("O"),
  /**
   * Fallback for unrecognised values; the schema list names only A and O.
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    private val type =
        EnumTypeDef("CollectionCategoryRecipeType", listOf("A", "O"))
  }
}
