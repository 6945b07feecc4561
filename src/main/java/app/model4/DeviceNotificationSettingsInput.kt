/*
 * Notification settings input: iosConfiguration defaults to Absent and is left out, while
 * androidConfiguration has no default.
 */
package app.model4

import com.apollographql.apollo3.api.Optional

data class DeviceNotificationSettingsInput(
  val enabledNotifications: Boolean,
  val device: DeviceInput,
  val iosConfiguration: Optional<IosConfigurationInput?> = Optional.Absent,
  val androidConfiguration: Optional<AndroidConfigurationInput>
)
