/*
 * Lists the states a payment mutation can report.
 */
package app.model4

import com.apollographql.apollo3.api.EnumType

enum class PaymentMutationStatus(val rawValue: String) {
  IN_PROGRESS("IN_PROGRESS"),
  SUCCESS("SUCCESS"),
  FAILED("FAILED"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * An exact rawValue match returns that constant. Anything else, for example "success" in lower
     * case, returns UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): PaymentMutationStatus = values().find { it.rawValue == rawValue } ?: UNKNOWN__

    val type: EnumType =
        EnumType("PaymentMutationStatus",
        listOf("IN_PROGRESS", "SUCCESS",
        "FAILED"))
  }
}
