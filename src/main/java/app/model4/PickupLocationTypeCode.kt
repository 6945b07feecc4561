/*
 * Pickup location type codes, kept as the schema's three-letter strings.
 */
package app.model4

import com.apollographql.apollo3.api.EnumType

enum class PickupLocationTypeCode(val rawValue: String) {
  B2B("B2B"),
  SBF("SBF"),
  SBL("SBL"),
  STA("STA"),
  DLP("DLP"),
  ISP("ISP"),
  SPO("SPO"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Compares the code exactly, so any unlisted code becomes UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): PickupLocationTypeCode = values().find { it.rawValue == rawValue } ?: UNKNOWN__

    private val type = EnumType(name = "PickupLocationTypeCode", values = listOf("B2B", "SBF",
        "SBL", "STA", "DLP", "ISP", "SPO"))
  }
}
