/*
 * Holds a ServerAnalyticsPreferences instance as its only read-only property.
 */
package app.di5

import app.analytics.ServerAnalyticsPreferences

class AnalyticsPreferencesHolder(
    val serverAnalyticsPreferences: ServerAnalyticsPreferences
)
