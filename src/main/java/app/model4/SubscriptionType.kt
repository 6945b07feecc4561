package app.model4

import app.graphql.runtime.EnumTypeDef

/**
 * Each rawValue equals its constant name.
 */
enum class SubscriptionType(val rawValue: String) {
  OMNI("OMNI"),
  B2B("B2B"),
  BEZORG("BEZORG"),
  /**
   * UNKNOWN__ is the only constant absent from the values list below.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    private val type = EnumTypeDef(name = "SubscriptionType", values = listOf("OMNI", "B2B", "BEZORG"))
  }
}
