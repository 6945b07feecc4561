/*
 * Lists the sources that can propose a product for a shoppable recipe selection, each tied to its
 * wire string.
 */
package app.model4

import com.apollographql.apollo3.api.EnumType

enum class RecipeShoppableSelectionProductProposer(
  val rawValue: String,
) {
  A("A"),
  N("N"),
  PRODUCT_SEARCH("PRODUCT_SEARCH"),
  SEMANTIC_MODEL("SEMANTIC_MODEL"),
  SPONSORED_PRODUCT("SPONSORED_PRODUCT"),
  BONUS_RECIPE("BONUS_RECIPE"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    /**
     * Declares the six known values in the same order as the constants; UNKNOWN__ is excluded, and
     * this enum has no safeValueOf.
     */
    private val type =
        EnumType(
          "RecipeShoppableSelectionProductProposer",
          listOf("A", "N", "PRODUCT_SEARCH", "SEMANTIC_MODEL", "SPONSORED_PRODUCT", "BONUS_RECIPE"),
      )
  }
}
