/*
 * Holds the preferences and JSON mapper plus a store created lazily on first access.
 */
package app.recipes.storage

import app.preferences2.AppPreferences
import app.json2.JsonMapper

internal class SettingsHolder(
    val preferencesProvider: AppPreferences,
    val jsonMapper: JsonMapper,
) {

    val lazyStore = lazy(RecipesFunction(this, 0))
}
