/*
 * Lists the lifecycle states of a payment token.
 */
package app.model4

import com.apollographql.apollo3.api.EnumType

enum class PaymentTokenStatus(val rawValue: String) {
  INACTIVE("INACTIVE"),
  ACTIVE("ACTIVE"),
  SUSPENDED("SUSPENDED"),
  DELETED("DELETED"),
  EXPIRED("EXPIRED"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * There is no safeValueOf here, so callers must look constants up some other way.
     */
    val type: EnumType =
        EnumType("PaymentTokenStatus",
        listOf("INACTIVE", "ACTIVE", "SUSPENDED", "DELETED", "EXPIRED"))
  }
}
