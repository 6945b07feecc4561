/*
 * Names six activation states, each tied to its raw string; the companion EnumType lists those six
 * and leaves out the UNKNOWN__ constant.
 */
package app.model4

import com.apollographql.apollo3.api.EnumType

public enum class BonusSegmentActivationStatus(public val rawValue: String) {
  ACTIVATABLE("ACTIVATABLE"),
  ACTIVATED("ACTIVATED"),
  ASSIGNED("ASSIGNED"),
  NONE("NONE"),
  REDEEMABLE("REDEEMABLE"),
  REDEEMED("REDEEMED"),
  UNKNOWN__("UNKNOWN__");

  public companion object {
    public val type: EnumType = EnumType(
          name = "BonusSegmentActivationStatus",
          values = listOf("ACTIVATABLE", "ACTIVATED", "ASSIGNED", "NONE", "REDEEMABLE", "REDEEMED")
        )
  }
}
