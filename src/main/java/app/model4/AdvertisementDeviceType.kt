package app.model4

import app.graphql.runtime.EnumTypeDef

/**
 * UNKNOWN__ is absent from the schema values and is only a local fallback.
 */
public enum class AdvertisementDeviceType(public val rawValue: String) {
  PHONE("PHONE"),
  TABLET("TABLET"),
  DESKTOP("DESKTOP"),
  UNKNOWN__("UNKNOWN__");

  public companion object {
    /**
     * The values list must match every constant except UNKNOWN__.
     */
    public val type: EnumTypeDef = EnumTypeDef(
          name = "AdvertisementDeviceType",
          values = listOf("PHONE", "TABLET", "DESKTOP")
        )
  }
}
