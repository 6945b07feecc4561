/*
 * Lists payment option states by schema string.
 */
package app.model4

import com.apollographql.apollo3.api.EnumType

enum class PaymentOptionStatus(val rawValue: String) {
  ACTIVE("ACTIVE"),
  DISABLED("DISABLED"),
  ENROLLMENT_DISABLED("ENROLLMENT_DISABLED"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Unlike Kotlin's built-in valueOf, an unmatched string never throws here. It returns
     * UNKNOWN__, so "ENABLED" gives UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): PaymentOptionStatus = values().find { it.rawValue == rawValue } ?: UNKNOWN__

    val type: EnumType =
        EnumType("PaymentOptionStatus", listOf("ACTIVE",
        "DISABLED", "ENROLLMENT_DISABLED"))
  }
}
