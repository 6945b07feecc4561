package app.bonus.usecases

import app.preferences8.PreferencesHolder

/**
 * Wraps the preferences holder; this class has no members.
 */
class BonusPreferences(private val prefs: PreferencesHolder)
