/*
 * Records whether a member recipe was created or scraped; UNKNOWN__ is a constant outside the two
 * declared values.
 */
package app.model4

import com.apollographql.apollo3.api.EnumType

enum class MemberRecipeOriginType(
  val rawValue: String,
) {
  MEMBER_CREATED("MEMBER_CREATED"),
  MEMBER_SCRAPED("MEMBER_SCRAPED"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    private val type =
        EnumType("MemberRecipeOriginType", listOf("MEMBER_CREATED", "MEMBER_SCRAPED"))
  }
}
