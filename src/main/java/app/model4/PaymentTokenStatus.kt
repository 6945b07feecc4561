package app.model4

import app.graphql.runtime.EnumTypeDef

enum class PaymentTokenStatus(val rawValue: String) {
  INACTIVE("INACTIVE"),
  ACTIVE("ACTIVE"),
  SUSPENDED("SUSPENDED"),
  DELETED("DELETED"),
  EXPIRED("EXPIRED"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumTypeDef =
        EnumTypeDef("PaymentTokenStatus",
        listOf("INACTIVE", "ACTIVE", "SUSPENDED", "DELETED", "EXPIRED"))
  }
}
