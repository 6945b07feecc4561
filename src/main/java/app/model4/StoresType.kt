/*
 * Lists store types, each with its schema string.
 */
package app.model4

import com.apollographql.apollo3.api.EnumType

enum class StoresType(val rawValue: String) {
  REGULAR("REGULAR"),
  TOGO("TOGO"),
  UNKNOWN("UNKNOWN"),
  XL("XL"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * UNKNOWN appears among the schema values, while UNKNOWN__ is a distinct constant outside this
     * list.
     */
    val type: EnumType = EnumType("StoresType",
        listOf("REGULAR", "TOGO", "UNKNOWN", "XL")
        )
  }
}
