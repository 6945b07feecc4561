package app.model4

import app.graphql.runtime.EnumTypeDef

enum class StoresOpeningHourType(val rawValue: String) {
  EVENING("EVENING"),
  NOW("NOW"),
  SUNDAY("SUNDAY"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumTypeDef =
        EnumTypeDef("StoresOpeningHourType",
        listOf("EVENING", "NOW", "SUNDAY"))
  }
}
