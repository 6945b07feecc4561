package app.model4

/**
 * iOS notification settings of a device; written from its adapter (NotificationSettingsAdapter).
 */
data class IosConfigurationInput(
  val userAskedEnableNotifications: Boolean,
  val isAppIconBadgeEnabled: Boolean,
)
