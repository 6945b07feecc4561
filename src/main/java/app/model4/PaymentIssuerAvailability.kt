package app.model4

import app.graphql.runtime.EnumTypeDef

enum class PaymentIssuerAvailability(val rawValue: String) {
  STABLE("STABLE"),
  DISRUPTED("DISRUPTED"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * UNKNOWN__ is left out of this list, so the type definition names only values the schema
     * declares.
     */
    val type: EnumTypeDef =
        EnumTypeDef("PaymentIssuerAvailability",
        listOf("STABLE", "DISRUPTED"))
  }
}
