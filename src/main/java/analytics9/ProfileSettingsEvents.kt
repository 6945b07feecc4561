/*
 * Defines the analytics values for the profile settings screen in a companion object, readable
 * under two names. The class itself only holds an EventTracker and has no tracking methods.
 */
package analytics9

import app.analytics13.DebitCardTokenizationAnalyticsValues as AnalyticsValues
import my.AppScreen
import app.tracking6.EventTracker

class ProfileSettingsEvents(
    val eventTracker: EventTracker
) {
    companion object {
        val profileSettingsAnalytics = AnalyticsValues(
            screenViewPrefix = "/dct/profile-settings",
            category = "dct - profile settings",
            subCategory = AppScreen.PROFILE_SETTINGS.value
        )

        /** The same values, under the name the connected cards screen reads. */
        val PROFILE_SETTINGS_ANALYTICS get() = profileSettingsAnalytics
    }
}
