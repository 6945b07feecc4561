/*
 * A recipe's origin as a GraphQL enum, each constant holding its raw schema value.
 */
package app.model4

import com.apollographql.apollo3.api.EnumType

enum class RecipeOriginType(val rawValue: String) {
  MEMBER_CREATED("MEMBER_CREATED"),
  MEMBER_SCRAPED("MEMBER_SCRAPED"),
  OBLAVIK("OBLAVIK"),
  SPONSORED("SPONSORED"),
  ORPHANED("ORPHANED"),
  FFN("FFN"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * type lists the schema's values in declaration order and leaves out UNKNOWN__.
     */
    val type: EnumType =
        EnumType("RecipeOriginType", listOf("MEMBER_CREATED", "MEMBER_SCRAPED", "OBLAVIK",
        "SPONSORED", "ORPHANED", "FFN"))
  }
}
