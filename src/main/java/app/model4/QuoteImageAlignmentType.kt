/*
 * Gives left or right alignment by raw string; the companion EnumType lists both sides and leaves
 * out UNKNOWN__.
 */
package app.model4

import com.apollographql.apollo3.api.EnumType

public enum class QuoteImageAlignmentType(public val rawValue: String) {
  LEFT("LEFT"),
  RIGHT("RIGHT"),
  UNKNOWN__("UNKNOWN__");

  public companion object {
    public val type: EnumType = EnumType(
          name = "QuoteImageAlignmentType",
          values = listOf("LEFT", "RIGHT")
        )
  }
}
