package analytics2

import app.analytics.event.AccessibilityInfo

/**
 * What the analytics upload tells about the device: its id, screen, accessibility settings and
 * kind.
 */
data class DeviceMetadata(
    val appName: String,
    val deviceId: String,
    val screenResolution: String,
    val deviceType: DeviceType,
    val accessibilityInfo: AccessibilityInfo,
) {
    enum class DeviceType {
        Mobile,
        Tablet,
        Lansaza,
    }
}
