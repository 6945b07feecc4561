/*
 * Order types of a schema enum, decoded from raw strings, with UNKNOWN__ as the fallback constant.
 */
package app.model4

import com.apollographql.apollo3.api.EnumType

enum class DeliveryElveLorOrderType(val rawValue: String) {
  UNKNOWN("UNKNOWN"),
  PHYSICAL_STORE("PHYSICAL_STORE"),
  DELIVERY("DELIVERY"),
  PICKUP_DELIVERY("PICKUP_DELIVERY"),
  DELIVERY_POINT("DELIVERY_POINT"),
  PICKUP("PICKUP"),
  IN_STORE_PICK("IN_STORE_PICK"),
  SPECIALS_ONLY("SPECIALS_ONLY"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * An exact rawValue match returns that constant, and any unlisted string returns UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): DeliveryElveLorOrderType = values().find { it.rawValue == rawValue } ?: UNKNOWN__

    /**
     * Registered under the schema name DeliveryElveLorInformationOrderType, which differs from the
     * Kotlin class name.
     */
    private val type =
        EnumType(name = "DeliveryElveLorInformationOrderType", values =
        listOf("UNKNOWN", "PHYSICAL_STORE", "DELIVERY", "PICKUP_DELIVERY", "DELIVERY_POINT", "PICKUP", "IN_STORE_PICK", "SPECIALS_ONLY"))
  }
}
