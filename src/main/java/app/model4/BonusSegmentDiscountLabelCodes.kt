/*
 * Maps discount label codes between constants and raw strings. Each constant's rawValue gives its
 * string, and safeValueOf turns a string back into a constant, falling back to UNKNOWN__ when
 * nothing matches. The companion EnumType lists the 28 real codes in declaration order, without
 * UNKNOWN__.
 */
package app.model4

import com.apollographql.apollo3.api.EnumType

public enum class BonusSegmentDiscountLabelCodes(public val rawValue: String) {
  ACTION("ACTION"),
  FENDATIA("FENDATIA"),
  AMOUNT("AMOUNT"),
  WEIGHT("WEIGHT"),
  UNIT_FIXED_PRICE("UNIT_FIXED_PRICE"),
  X_WITH_REDUCTION("X_WITH_REDUCTION"),
  ARTICLE_PERCENTAGE("ARTICLE_PERCENTAGE"),
  BONUS("BONUS"),
  BUNDLE("BUNDLE"),
  BUNDLE_MIXED("BUNDLE_MIXED"),
  BUNDLE_BULK("BUNDLE_BULK"),
  FALLBACK("FALLBACK"),
  FIXED_PRICE("FIXED_PRICE"),
  FREE_DELIVERY("FREE_DELIVERY"),
  FREE_DELIVERY_AMOUNT("FREE_DELIVERY_AMOUNT"),
  DELIVERY_INCENTIVE("DELIVERY_INCENTIVE"),
  N_PAID("N_PAID"),
  ONE_FREE("ONE_FREE"),
  ONE_HALF_PRICE("ONE_HALF_PRICE"),
  PERCENTAGE("PERCENTAGE"),
  PERCENTAGE_PER_AMOUNT("PERCENTAGE_PER_AMOUNT"),
  ROUTE99("ROUTE99"),
  TIERED_PERCENT("TIERED_PERCENT"),
  TIERED_PRICE("TIERED_PRICE"),
  X_FOR_Y("X_FOR_Y"),
  X_PLUS_Y_FREE("X_PLUS_Y_FREE"),
  VIRTUAL_BUNDLE("VIRTUAL_BUNDLE"),
  SCRATCH_CARD("SCRATCH_CARD"),
  UNKNOWN__("UNKNOWN__");

  public companion object {
    /**
     * Scans values() in order and compares rawValue by exact, case-sensitive equality. For
     * example, "X_FOR_Y" gives X_FOR_Y, while "x_for_y" or any other unmatched string gives
     * UNKNOWN__ instead of throwing as valueOf would.
     */
    fun safeValueOf(rawValue: String): BonusSegmentDiscountLabelCodes = values().find { it.rawValue == rawValue } ?: UNKNOWN__

    public val type: EnumType = EnumType(
          name = "BonusSegmentDiscountLabelCodes",
          values = listOf("ACTION", "FENDATIA", "AMOUNT", "WEIGHT", "UNIT_FIXED_PRICE",
              "X_WITH_REDUCTION", "ARTICLE_PERCENTAGE", "BONUS", "BUNDLE", "BUNDLE_MIXED",
              "BUNDLE_BULK", "FALLBACK", "FIXED_PRICE", "FREE_DELIVERY", "FREE_DELIVERY_AMOUNT",
              "DELIVERY_INCENTIVE", "N_PAID", "ONE_FREE", "ONE_HALF_PRICE", "PERCENTAGE",
              "PERCENTAGE_PER_AMOUNT", "ROUTE99", "TIERED_PERCENT", "TIERED_PRICE", "X_FOR_Y",
              "X_PLUS_Y_FREE", "VIRTUAL_BUNDLE", "SCRATCH_CARD")
        )
  }
}
