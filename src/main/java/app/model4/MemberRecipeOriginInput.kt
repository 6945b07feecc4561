package app.model4

import app.graphql.runtime.Optional

/**
 * Type is required, while url and hostName may each be absent, null or set.
 */
data class MemberRecipeOriginInput(
  val type: MemberRecipeOriginType,
  val url: Optional<String?>,
  val hostName: Optional<String?>,
)
