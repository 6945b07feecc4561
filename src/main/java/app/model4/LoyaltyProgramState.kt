/*
 * Models lifecycle states. safeValueOf resolves raw strings, and the EnumType lists seven values,
 * including UNKNOWN but not UNKNOWN__.
 */
package app.model4

import com.apollographql.apollo3.api.EnumType

public enum class LoyaltyProgramState(public val rawValue: String) {
  FUTURE("FUTURE"),
  ACTIVE("ACTIVE"),
  ACTIVE_AND_REDEEMABLE("ACTIVE_AND_REDEEMABLE"),
  FINISHED_AND_REDEEMABLE("FINISHED_AND_REDEEMABLE"),
  FINISHED_AND_FUTURE_REDEEMABLE("FINISHED_AND_FUTURE_REDEEMABLE"),
  FINISHED("FINISHED"),
  /**
   * UNKNOWN is a declared value that matches its own string; it is distinct from the UNKNOWN__
   * fallback that safeValueOf returns for unmatched input.
   */
  UNKNOWN("UNKNOWN"),
  UNKNOWN__("UNKNOWN__");

  public companion object {
    fun safeValueOf(rawValue: String): LoyaltyProgramState = values().find { it.rawValue == rawValue } ?: UNKNOWN__

    public val type: EnumType = EnumType(
          name = "LoyaltyProgramState",
          values = listOf("FUTURE", "ACTIVE", "ACTIVE_AND_REDEEMABLE", "FINISHED_AND_REDEEMABLE",
              "FINISHED_AND_FUTURE_REDEEMABLE", "FINISHED", "UNKNOWN")
        )
  }
}
