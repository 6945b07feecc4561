/*
 * Product availability states from a schema enum, with UNKNOWN__ for unlisted values.
 */
package app.model4

import com.apollographql.apollo3.api.EnumType

enum class ProductAvailabilityStatus(val rawValue: String) {
  AVAILABLE("AVAILABLE"),
  FUTURE_ASSORTMENT("FUTURE_ASSORTMENT"),
  OUT_OF_ASSORTMENT("OUT_OF_ASSORTMENT"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * An exact rawValue match picks the constant, so "AVAILABLE" gives AVAILABLE and anything else
     * gives UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): ProductAvailabilityStatus = values().find { it.rawValue == rawValue } ?: UNKNOWN__

    private val type =
        EnumType(name = "ProductAvailabilityStatus", values = listOf("AVAILABLE",
        "FUTURE_ASSORTMENT", "OUT_OF_ASSORTMENT"))
  }
}
