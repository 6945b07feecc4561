package app.model4

import app.graphql.runtime.EnumTypeDef

enum class PaymentOptionStatus(val rawValue: String) {
  ACTIVE("ACTIVE"),
  DISABLED("DISABLED"),
  ENROLLMENT_DISABLED("ENROLLMENT_DISABLED"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumTypeDef =
        EnumTypeDef("PaymentOptionStatus", listOf("ACTIVE",
        "DISABLED", "ENROLLMENT_DISABLED"))
  }
}
