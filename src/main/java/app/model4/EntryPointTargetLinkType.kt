/*
 * Link target kinds for entry points, either a deeplink or a weblink.
 */
package app.model4

import com.apollographql.apollo3.api.EnumType

enum class EntryPointTargetLinkType(val rawValue: String) {
  DEEPLINK("DEEPLINK"),
  WEBLINK("WEBLINK"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Requires an exact rawValue match, so any other string, such as "deeplink", returns
     * UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): EntryPointTargetLinkType = values().find { it.rawValue == rawValue } ?: UNKNOWN__

    private val type = EnumType(name = "EntryPointTargetLinkType", values = listOf("DEEPLINK",
        "WEBLINK"))
  }
}
