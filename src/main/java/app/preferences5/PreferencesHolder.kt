package app.preferences5

import talvivan.OblanorPreferences

/**
 * Wraps the given preferences instance without copying or changing it.
 */
class PreferencesHolder(val preferences: OblanorPreferences) {
}
