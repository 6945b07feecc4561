/*
 * Pairs each promotion constant with its raw string; the companion EnumType names all nine real
 * values under "BonusPromotionType".
 */
package app.model4

import com.apollographql.apollo3.api.EnumType

/**
 * Bonus promotion types
 */
public enum class BonusPromotionType(public val rawValue: String) {
  AHONLINE("AHONLINE"),
  ETOS("ETOS"),
  GALL("GALL"),
  GALLCARD("GALLCARD"),
  INCENTIVE("INCENTIVE"),
  NATIONAL("NATIONAL"),
  PERSONAL("PERSONAL"),
  SPOTLIGHT("SPOTLIGHT"),
  PREVIOUSLY_BOUGHT("PREVIOUSLY_BOUGHT"),
  /**
   * UNKNOWN__ has no entry in the EnumType list, so it is not among the declared values.
   */
  UNKNOWN__("UNKNOWN__");

  public companion object {
    public val type: EnumType = EnumType(
          name = "BonusPromotionType",
          values = listOf("AHONLINE", "ETOS", "GALL", "GALLCARD", "INCENTIVE", "NATIONAL", "PERSONAL",
              "SPOTLIGHT", "PREVIOUSLY_BOUGHT")
        )
  }
}
