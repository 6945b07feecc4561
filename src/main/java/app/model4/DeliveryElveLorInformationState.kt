/*
 * Maps the delivery state strings of a GraphQL schema enum to Kotlin constants. Each constant
 * keeps its schema string in rawValue, and UNKNOWN__ stands for any state this client does not
 * list.
 */
package app.model4

import com.apollographql.apollo3.api.EnumType

enum class DeliveryElveLorInformationState(val rawValue: String) {
  REOPENED("REOPENED"),
  ORDERED("ORDERED"),
  IN_PREPARATION("IN_PREPARATION"),
  OUT_FOR_DELIVERY("OUT_FOR_DELIVERY"),
  DELIVERED("DELIVERED"),
  CANCELLED("CANCELLED"),
  INCIDENT("INCIDENT"),
  UNKNOWN("UNKNOWN"),
  TO_BE_PICKED_UP("TO_BE_PICKED_UP"),
  PICKED_UP("PICKED_UP"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Searches every constant for an exact, case-sensitive rawValue match, so "DELIVERED" gives
     * DELIVERED while "delivered" gives UNKNOWN__ instead of throwing.
     */
    fun safeValueOf(rawValue: String): DeliveryElveLorInformationState = values().find { it.rawValue == rawValue } ?: UNKNOWN__

    private val type =
        EnumType(name = "DeliveryElveLorInformationState", values =
        listOf("REOPENED", "ORDERED", "IN_PREPARATION", "OUT_FOR_DELIVERY", "DELIVERED", "CANCELLED", "INCIDENT", "UNKNOWN", "TO_BE_PICKED_UP", "PICKED_UP"))
  }
}
