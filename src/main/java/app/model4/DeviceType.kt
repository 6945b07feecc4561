/*
 * Device kinds from the schema. No safeValueOf is defined, and the schema list leaves out
 * UNKNOWN__.
 */
package app.model4

import com.apollographql.apollo3.api.EnumType

enum class DeviceType(val rawValue: String) {
  MOBILE("MOBILE"),
  TABLET("TABLET"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    private val type = EnumType(name = "DeviceType", values = listOf("MOBILE", "TABLET"))
  }
}
