/*
 * Layout variants for entry point content, mirrored from a schema enum, plus the client-only
 * constant UNKNOWN__.
 */
package app.model4

import com.apollographql.apollo3.api.EnumType

enum class EntryPointContentVariantType(val rawValue: String) {
  REGULAR_HORIZONTAL("REGULAR_HORIZONTAL"),
  REGULAR_HORIZONTAL_EXTENDED("REGULAR_HORIZONTAL_EXTENDED"),
  LARGE_HORIZONTAL("LARGE_HORIZONTAL"),
  REGULAR_VERTICAL("REGULAR_VERTICAL"),
  LARGE_VERTICAL("LARGE_VERTICAL"),
  CARD("CARD"),
  CARD_EXTENDED("CARD_EXTENDED"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * The registered list holds all seven constants except UNKNOWN__, in declaration order.
     */
    private val type =
        EnumType(name = "EntryPointContentVariantType", values =
        listOf("REGULAR_HORIZONTAL", "REGULAR_HORIZONTAL_EXTENDED", "LARGE_HORIZONTAL", "REGULAR_VERTICAL", "LARGE_VERTICAL", "CARD", "CARD_EXTENDED"))
  }
}
