package app.model4

import app.graphql.runtime.EnumTypeDef

/**
 * Two listed device kinds; UNKNOWN__ is excluded from the list.
 */
enum class DeviceType(val rawValue: String) {
  MOBILE("MOBILE"),
  TABLET("TABLET"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    private val type = EnumTypeDef(name = "DeviceType", values = listOf("MOBILE", "TABLET"))
  }
}
