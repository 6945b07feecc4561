/*
 * Carries the same three statuses as ProductAvailabilityStatus under a separate schema name. No
 * safeValueOf is defined here.
 */
package app.model4

import com.apollographql.apollo3.api.EnumType

enum class ProductCardAvailabilityStatus(val rawValue: String) {
  AVAILABLE("AVAILABLE"),
  FUTURE_ASSORTMENT("FUTURE_ASSORTMENT"),
  OUT_OF_ASSORTMENT("OUT_OF_ASSORTMENT"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    private val type = EnumType(name = "ProductCardAvailabilityStatus", values =
        listOf("AVAILABLE", "FUTURE_ASSORTMENT", "OUT_OF_ASSORTMENT"))
  }
}
