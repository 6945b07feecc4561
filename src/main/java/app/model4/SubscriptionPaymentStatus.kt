package app.model4

import app.graphql.runtime.EnumTypeDef

enum class SubscriptionPaymentStatus(val rawValue: String) {
  CANCELLED("CANCELLED"),
  COMPLETED("COMPLETED"),
  EXPIRED("EXPIRED"),
  FAILURE("FAILURE"),
  NEW("NEW"),
  OPEN("OPEN"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumTypeDef =
        EnumTypeDef("SubscriptionPaymentStatus", listOf("CANCELLED",
        "COMPLETED", "EXPIRED",
        "FAILURE", "NEW",
        "OPEN")
        )
  }
}
