/*
 * Maps the raw strings A and O to constants, with UNKNOWN__ as a fallback outside the declared
 * list.
 */
package app.model4

import com.apollographql.apollo3.api.EnumType

enum class CollectionCategoryRecipeType(
  val rawValue: String,
) {
  A("A"),
  O("O"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    private val type =
        EnumType("CollectionCategoryRecipeType", listOf("A", "O"))
  }
}
