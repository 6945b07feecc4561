/*
 * Defaults both fields to Optional.Absent, so any field left out stays unset rather than becoming
 * null.
 */
package app.model4

import com.apollographql.apollo3.api.Optional

data class RecipeSourceInput(
  val url: Optional<String?> = Optional.Absent,
  val hostName: Optional<String?> = Optional.Absent,
)
