package app.model4

import app.graphql.runtime.EnumTypeDef

enum class PaymentTransactionCurrencies(val rawValue: String) {
  EUR("EUR"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * EUR is the only schema value, and UNKNOWN__ is excluded.
     */
    val type: EnumTypeDef =
        EnumTypeDef("PaymentTransactionCurrencies", listOf("EUR"))
  }
}
