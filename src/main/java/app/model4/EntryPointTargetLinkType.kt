package app.model4

import app.graphql.runtime.EnumTypeDef

/**
 * Two link kinds; UNKNOWN__ stays outside the values list.
 */
enum class EntryPointTargetLinkType(val rawValue: String) {
  DEEPLINK("DEEPLINK"),
  WEBLINK("WEBLINK"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    private val type = EnumTypeDef(name = "EntryPointTargetLinkType", values = listOf("DEEPLINK",
        "WEBLINK"))
  }
}
