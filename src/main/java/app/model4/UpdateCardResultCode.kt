/*
 * Card update result codes: UNKNOWN is a schema value, UNKNOWN__ is client-only, and no
 * safeValueOf is defined.
 */
package app.model4

import com.apollographql.apollo3.api.EnumType

enum class UpdateCardResultCode(val rawValue: String) {
  CARD_HAS_PENDING_RESERVATION("CARD_HAS_PENDING_RESERVATION"),
  UNKNOWN("UNKNOWN"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    private val type =
        EnumType(name = "UpdateCardResultCode", values = listOf("CARD_HAS_PENDING_RESERVATION", "UNKNOWN"))
  }
}
