/*
 * Names push device platforms. The companion EnumType is registered as
 * "PushNotificationsDeviceType" rather than the class name, and it omits UNKNOWN__.
 */
package app.model4

import com.apollographql.apollo3.api.EnumType

public enum class PushDeviceType(public val rawValue: String) {
  IOS("IOS"),
  ANDROID("ANDROID"),
  UNKNOWN__("UNKNOWN__");

  public companion object {
    public val type: EnumType = EnumType(
          name = "PushNotificationsDeviceType",
          values = listOf("IOS", "ANDROID")
        )
  }
}
