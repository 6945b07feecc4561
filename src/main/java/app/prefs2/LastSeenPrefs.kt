/*
 * Holds the user settings SharedPreferences for reading, and exposes LocalDate.MIN as the shared
 * constant minDate.
 */
package app.prefs2

import android.content.SharedPreferences
import app.preferences2.AppPreferences
import java.time.LocalDate

class LastSeenPrefs constructor(
    preferencesProvider: AppPreferences
) : ReadablePrefs {
    val prefs: SharedPreferences = preferencesProvider.userSettingsPreferences()

    companion object {
        val minDate: LocalDate = LocalDate.MIN
    }
}
