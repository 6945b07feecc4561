/*
 * Lists the transaction currencies, of which EUR is the only real one.
 */
package app.model4

import com.apollographql.apollo3.api.EnumType

enum class PaymentTransactionCurrencies(val rawValue: String) {
  EUR("EUR"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * "EUR" maps to EUR. Every other code, such as "USD", maps to UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): PaymentTransactionCurrencies = values().find { it.rawValue == rawValue } ?: UNKNOWN__

    val type: EnumType =
        EnumType("PaymentTransactionCurrencies", listOf("EUR"))
  }
}
