/*
 * Names program kinds. safeValueOf matches raw strings exactly, so "TO_GO" gives TO_GO, and any
 * unmatched string gives UNKNOWN__ rather than throwing; the EnumType lists the four real kinds.
 */
package app.model4

import com.apollographql.apollo3.api.EnumType

public enum class LoyaltyProgramType(public val rawValue: String) {
  DIGITAL_SAVINGS("DIGITAL_SAVINGS"),
  DIGITAL_SCRATCHING("DIGITAL_SCRATCHING"),
  KOOPZEGELS("KOOPZEGELS"),
  TO_GO("TO_GO"),
  UNKNOWN__("UNKNOWN__");

  public companion object {
    fun safeValueOf(rawValue: String): LoyaltyProgramType = values().find { it.rawValue == rawValue } ?: UNKNOWN__

    public val type: EnumType = EnumType(
          name = "LoyaltyProgramType",
          values = listOf("DIGITAL_SAVINGS", "DIGITAL_SCRATCHING", "KOOPZEGELS", "TO_GO")
        )
  }
}
