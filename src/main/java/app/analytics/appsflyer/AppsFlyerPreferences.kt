/*
 * Stores per-campaign view counts in the app's SharedPreferences under keys prefixed
 * "campaign_views_", with a default of 0.
 */
package app.analytics.appsflyer

import android.content.SharedPreferences
import app.preferences2.AppPreferences

internal class AppsFlyerPreferences(preferencesProvider: AppPreferences) {

    private val preferences: SharedPreferences = preferencesProvider.appPreferences()

    fun seenCount(campaignId: String): Int =
        preferences.getInt("campaign_views_$campaignId", 0)

    fun incrementSeenCount(campaignId: String) {
        val count = seenCount(campaignId) + 1
        val editor = preferences.edit()
        editor.putInt("campaign_views_$campaignId", count)
        // apply writes to disk asynchronously, but the next seenCount call already sees the new
        // value.
        editor.apply()
    }
}
