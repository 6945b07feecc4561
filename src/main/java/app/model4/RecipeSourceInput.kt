package app.model4

import app.graphql.runtime.Optional

/**
 * Both fields default to absent, so either can be left out entirely.
 */
data class RecipeSourceInput(
  val url: Optional<String?> = Optional.absent(),
  val hostName: Optional<String?> = Optional.absent(),
)
