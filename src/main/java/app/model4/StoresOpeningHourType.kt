/*
 * Lists the kinds of store opening hours by schema string.
 */
package app.model4

import com.apollographql.apollo3.api.EnumType

enum class StoresOpeningHourType(val rawValue: String) {
  EVENING("EVENING"),
  NOW("NOW"),
  SUNDAY("SUNDAY"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Only the three named kinds are listed here. UNKNOWN__ is excluded.
     */
    val type: EnumType =
        EnumType("StoresOpeningHourType",
        listOf("EVENING", "NOW", "SUNDAY"))
  }
}
