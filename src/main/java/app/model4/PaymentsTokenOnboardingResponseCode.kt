/*
 * Result codes of a token onboarding request, mirrored from a schema enum. UNKNOWN__ covers codes
 * the server sends that are not listed here.
 */
package app.model4

import com.apollographql.apollo3.api.EnumType

enum class PaymentsTokenOnboardingResponseCode(val rawValue: String) {
  APPROVED("APPROVED"),
  ALREADY_CONNECTED("ALREADY_CONNECTED"),
  DECLINED("DECLINED"),
  NOT_ACTIVATED("NOT_ACTIVATED"),
  NO_BALANCE("NO_BALANCE"),
  REQUIRE_ADDITIONAL_AUTHENTICATION("REQUIRE_ADDITIONAL_AUTHENTICATION"),
  FORBIDDEN("FORBIDDEN"),
  ERROR("ERROR"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Returns the constant whose rawValue equals the argument exactly, so "APPROVED" gives
     * APPROVED, and "approved" or a new server code gives UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): PaymentsTokenOnboardingResponseCode = values().find { it.rawValue == rawValue } ?: UNKNOWN__

    private val type =
        EnumType(name = "PaymentsTokenOnboardingResponseCode", values =
        listOf("APPROVED", "ALREADY_CONNECTED", "DECLINED", "NOT_ACTIVATED", "NO_BALANCE", "REQUIRE_ADDITIONAL_AUTHENTICATION", "FORBIDDEN", "ERROR"))
  }
}
