/*
 * Separates deep links from web links by raw string; the companion EnumType lists both and omits
 * UNKNOWN__.
 */
package app.model4

import com.apollographql.apollo3.api.EnumType

public enum class LoyaltyProgramCtaLinkType(public val rawValue: String) {
  DEEPLINK("DEEPLINK"),
  WEBLINK("WEBLINK"),
  UNKNOWN__("UNKNOWN__");

  public companion object {
    public val type: EnumType = EnumType(
          name = "LoyaltyProgramCtaLinkType",
          values = listOf("DEEPLINK", "WEBLINK")
        )
  }
}
