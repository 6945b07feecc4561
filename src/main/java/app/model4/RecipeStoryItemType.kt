/*
 * Lists item kinds PRODUCTS, RECIPE and FLEX_PAGE; unlike RecipeStoryCollectionType it has no
 * BONUS, and UNKNOWN__ is not declared.
 */
package app.model4

import com.apollographql.apollo3.api.EnumType

enum class RecipeStoryItemType(
  val rawValue: String,
) {
  PRODUCTS("PRODUCTS"),
  RECIPE("RECIPE"),
  FLEX_PAGE("FLEX_PAGE"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    private val type = EnumType("RecipeStoryItemType", listOf("PRODUCTS", "RECIPE", "FLEX_PAGE"))
  }
}
