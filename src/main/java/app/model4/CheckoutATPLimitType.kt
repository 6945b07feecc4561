package app.model4

/**
 * The GraphQL enum of a checkout order line's availability limit (CheckoutOrderLine.limitType), as the schema's other
 * enums of this package. Written for issue 74 (session 51, submit): it stood nowhere; its readers
 * (StatusCodeAdapter, CheckoutOrderLineData) only read and write the raw value, and no code names a constant,
 * so every value the backend sends is kept as UNKNOWN__ until one is named.
 */
enum class CheckoutATPLimitType(val rawValue: String) {
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): CheckoutATPLimitType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
