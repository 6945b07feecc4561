package analytics2

import app.analytics.ServerAnalyticsPreferences

/**
 * The server analytics' device id setter: its [store] keeps the id (the self-scan session's
 * transaction id) as the server analytics preferences' device id.
 */
class ServerAnalyticsHolder(private val serverAnalyticsPreferences: ServerAnalyticsPreferences) {

    val store = DeviceIdStore(serverAnalyticsPreferences)

    class DeviceIdStore(private val preferences: ServerAnalyticsPreferences) {
        /** A null id clears the stored one. */
        fun execute(deviceId: String?) = preferences.setPreviewValue(deviceId)
    }
}
