/*
 * Pairs each device-type constant with its raw string; the companion EnumType lists every value
 * except UNKNOWN__.
 */
package app.model4

import com.apollographql.apollo3.api.EnumType

public enum class AdvertisementDeviceType(public val rawValue: String) {
  PHONE("PHONE"),
  TABLET("TABLET"),
  DESKTOP("DESKTOP"),
  UNKNOWN__("UNKNOWN__");

  public companion object {
    public val type: EnumType = EnumType(
          name = "AdvertisementDeviceType",
          values = listOf("PHONE", "TABLET", "DESKTOP")
        )
  }
}
