/*
 * Obtains the SharedPreferences from AppPreferences once, during construction, and keeps them in a
 * private field.
 */
package app.recipes.usecase

import android.content.SharedPreferences
import app.preferences2.AppPreferences

@Suppress("unused")
class RecipePreferences(preferencesProvider: AppPreferences) {
    private val preferences: SharedPreferences = preferencesProvider.appPreferences()
}
