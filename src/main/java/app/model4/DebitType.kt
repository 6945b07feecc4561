/*
 * Maps debit kinds to their schema strings.
 */
package app.model4

import com.apollographql.apollo3.api.EnumType

enum class DebitType(val rawValue: String) {
  INVOICE("INVOICE"),
  DIRECT_DEBIT("DIRECT_DEBIT"),
  NONE("NONE"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Matching is exact and case-sensitive. "invoice" or any other unmatched string yields
     * UNKNOWN__ rather than throwing.
     */
    fun safeValueOf(rawValue: String): DebitType = values().find { it.rawValue == rawValue } ?: UNKNOWN__

    val type: EnumType = EnumType("DebitType",
        listOf("INVOICE", "DIRECT_DEBIT", "NONE")
        )
  }
}
