/*
 * Reports whether a device allows notifications and which channel ids are enabled.
 */
package app.consent.model

data class DeviceNotificationSettingsData(
    val areNotificationsEnabled: Boolean,
    val enabledChannelIds: List<String>,
    val deviceId: String,
    val deviceType: DeviceType
)
