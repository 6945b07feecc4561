/*
 * Lists the availability states of a payment issuer, each paired with its schema string in
 * rawValue.
 */
package app.model4

import com.apollographql.apollo3.api.EnumType

enum class PaymentIssuerAvailability(val rawValue: String) {
  STABLE("STABLE"),
  DISRUPTED("DISRUPTED"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType =
        EnumType("PaymentIssuerAvailability",
        listOf("STABLE", "DISRUPTED"))
  }
}
