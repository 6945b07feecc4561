package app.model4

import app.graphql.runtime.EnumTypeDef

enum class PaymentMutationStatus(val rawValue: String) {
  IN_PROGRESS("IN_PROGRESS"),
  SUCCESS("SUCCESS"),
  FAILED("FAILED"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * UNKNOWN__ is deliberately not listed here, so only the three schema values appear.
     */
    val type: EnumTypeDef =
        EnumTypeDef("PaymentMutationStatus",
        listOf("IN_PROGRESS", "SUCCESS",
        "FAILED"))
  }
}
