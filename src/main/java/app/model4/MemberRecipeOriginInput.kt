/*
 * Holds an origin type plus url and hostName, which have no defaults and must be passed as
 * Optional.
 */
package app.model4

import com.apollographql.apollo3.api.Optional

data class MemberRecipeOriginInput(
  val type: MemberRecipeOriginType,
  val url: Optional<String?>,
  val hostName: Optional<String?>,
)
