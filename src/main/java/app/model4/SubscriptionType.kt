/*
 * Subscription kinds from a schema enum, with UNKNOWN__ as the client-only fallback.
 */
package app.model4

import com.apollographql.apollo3.api.EnumType

enum class SubscriptionType(val rawValue: String) {
  OMNI("OMNI"),
  B2B("B2B"),
  BEZORG("BEZORG"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    private val type = EnumType(name = "SubscriptionType", values = listOf("OMNI", "B2B", "BEZORG"))

    /**
     * Returns UNKNOWN__ for any string that matches no rawValue exactly.
     */
    fun safeValueOf(rawValue: String): SubscriptionType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
