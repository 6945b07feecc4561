/*
 * Lists the states of a subscription payment by schema string.
 */
package app.model4

import com.apollographql.apollo3.api.EnumType

enum class SubscriptionPaymentStatus(val rawValue: String) {
  CANCELLED("CANCELLED"),
  COMPLETED("COMPLETED"),
  EXPIRED("EXPIRED"),
  FAILURE("FAILURE"),
  NEW("NEW"),
  OPEN("OPEN"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Returns the constant whose rawValue equals the input exactly. An empty string or a value
     * outside the six listed states returns UNKNOWN__ instead of throwing.
     */
    fun safeValueOf(rawValue: String): SubscriptionPaymentStatus = values().find { it.rawValue == rawValue } ?: UNKNOWN__

    val type: EnumType =
        EnumType("SubscriptionPaymentStatus", listOf("CANCELLED",
        "COMPLETED", "EXPIRED",
        "FAILURE", "NEW",
        "OPEN")
        )
  }
}
