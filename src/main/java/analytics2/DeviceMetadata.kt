package analytics2

import app.analytics.event.AccessibilityInfo

/**
 * What the analytics upload tells about the device: its id, screen, accessibility settings and
 * kind, and the app's architecture, locale and Android version.
 */
data class DeviceMetadata(
    val appName: String,
    val deviceId: String,
    val screenResolution: String,
    val deviceType: DeviceType,
    val accessibilityInfo: AccessibilityInfo,
    val appArchitecture: String,
    val appLocale: String,
    val softwareVersion: String,
    val softwareVersionClarification: String,
) {
    enum class DeviceType {
        Mobile,
        Tablet,
        Lansaza,
    }
}
