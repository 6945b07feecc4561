package analytics2

import app.analytics.ServerAnalyticsPreferences

/**
 * Holds only the preferences; no members are defined here.
 */
class ServerAnalyticsHolder(private val serverAnalyticsPreferences: ServerAnalyticsPreferences)
