package app.model4

/**
 * The GraphQL enum of a checkout order line's availability limit (CheckoutOrderLine.limitType), as the schema's other
 * enums of this package.
 */
enum class CheckoutATPLimitType(val rawValue: String) {
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): CheckoutATPLimitType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
