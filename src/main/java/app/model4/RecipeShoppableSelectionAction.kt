/*
 * Lists the actions a selection can take, each with its raw string.
 */
package app.model4

import com.apollographql.apollo3.api.EnumType

enum class RecipeShoppableSelectionAction(
  val rawValue: String
) {
  ADD("ADD"),

  CHANGE("CHANGE"),

  REMOVE("REMOVE"),

  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * UNKNOWN__ is left out of this list.
     */
    val type: EnumType =
        EnumType("RecipeShoppableSelectionAction",
        listOf("ADD", "CHANGE", "REMOVE"))
  }
}
