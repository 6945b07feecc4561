package app.model4

import app.graphql.runtime.EnumTypeDef

enum class CookieConsentLevel(val rawValue: String) {
  SOCIAL_MEDIA("SOCIAL_MEDIA"),
  PERSONALIZED("PERSONALIZED"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumTypeDef =
        EnumTypeDef("CookieConsentLevel", listOf("SOCIAL_MEDIA",
        "PERSONALIZED"))
  }
}
