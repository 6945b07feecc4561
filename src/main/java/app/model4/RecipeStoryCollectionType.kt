/*
 * Lists collection kinds: the same values as RecipeStoryItemType plus BONUS, with UNKNOWN__
 * outside the four declared values.
 */
package app.model4

import com.apollographql.apollo3.api.EnumType

enum class RecipeStoryCollectionType(
  val rawValue: String,
) {
  BONUS("BONUS"),
  PRODUCTS("PRODUCTS"),
  RECIPE("RECIPE"),
  FLEX_PAGE("FLEX_PAGE"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    private val type =
        EnumType("RecipeStoryCollectionType", listOf("BONUS", "PRODUCTS", "RECIPE", "FLEX_PAGE"))
  }
}
