/*
 * Enumerates facet kinds with UNKNOWN__ as the catch-all; the companion's EnumType lists every raw
 * value except UNKNOWN__.
 */
package app.model4

import com.apollographql.apollo3.api.EnumType

enum class SearchFacetType(
  val rawValue: String
) {
  SINGLE("SINGLE"),
  MULTIPLE("MULTIPLE"),
  RANGE("RANGE"),
  HIERARCHY("HIERARCHY"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(name = "SearchFacetType", values =
        listOf("SINGLE", "MULTIPLE", "RANGE", "HIERARCHY"))
  }
}
