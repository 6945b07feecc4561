/*
 * Lists the cookie-consent levels, each keeping its schema string in rawValue.
 */
package app.model4

import com.apollographql.apollo3.api.EnumType

enum class CookieConsentLevel(val rawValue: String) {
  SOCIAL_MEDIA("SOCIAL_MEDIA"),
  PERSONALIZED("PERSONALIZED"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * UNKNOWN__ is not in this list. Only the two named levels are declared.
     */
    val type: EnumType =
        EnumType("CookieConsentLevel", listOf("SOCIAL_MEDIA",
        "PERSONALIZED"))
  }
}
