package app.preferences5

import java.time.LocalDate
import talvivan.OblanorPreferences

/**
 * Wraps the given preferences instance without copying or changing it.
 */
class PreferencesHolder(val preferences: OblanorPreferences) {

    /**
     * The day the named survey was last sent, kept as its epoch day under "survey_sent" and the
     * survey's name; null when it was never sent.
     */
    fun getSurveySentDate(survey: String): LocalDate? {
        val key = "survey_sent$survey"
        return if (preferences.preferences.contains(key)) LocalDate.ofEpochDay(preferences.preferences.getLong(key, 0L)) else null
    }
}
