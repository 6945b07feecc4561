package app.prefs3

import android.content.SharedPreferences
import app.preferences2.AppPreferences

class SharedPreferencesHolder(preferencesProvider: AppPreferences) {

    val preferences: SharedPreferences
    
    init {
        // initialize must run before userSettingsPreferences is read, so this order is fixed and
        // preferences is assigned once at construction.
        preferencesProvider.initialize()
        preferences = preferencesProvider.userSettingsPreferences()
    }
}
