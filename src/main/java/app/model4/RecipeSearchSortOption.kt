/*
 * Recipe search orderings as a GraphQL enum; type names the six schema values and omits UNKNOWN__.
 */
package app.model4

import com.apollographql.apollo3.api.EnumType

enum class RecipeSearchSortOption(val rawValue: String) {
  MOST_RELEVANT("MOST_RELEVANT"),
  NEWEST("NEWEST"),
  POPULAR("POPULAR"),
  RATINGS("RATINGS"),
  TOTAL_TIME("TOTAL_TIME"),
  TRENDING("TRENDING"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType =
        EnumType("RecipeSearchSortOption", listOf("MOST_RELEVANT", "NEWEST", "POPULAR", "RATINGS",
        "TOTAL_TIME", "TRENDING"))

    /**
     * Scans the constants for an equal raw value; any unmatched string, e.g. "OLDEST", yields
     * UNKNOWN__.
     */
    fun fromRawValue(rawValue: String): RecipeSearchSortOption =
        values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
