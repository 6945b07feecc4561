/*
 * Wraps one AppPreferences instance and exposes it read-only.
 */
package app.preferences3

import app.preferences2.AppPreferences

class PreferencesProviderHolder(
    val preferencesProvider: AppPreferences
)
