package app.recipes.storage

import Fh.l_2
import app.preferences2.AppPreferences
import app.json2.JsonMapper

internal class SettingsHolder(
    val preferencesProvider: AppPreferences,
    val jsonMapper: JsonMapper,
) {

    /**
     * Built lazily from this holder, so the store sees both preferences and mapper.
     */
    val lazyStore = l_2.b(BaseSubscriptionFragment(this, 0))
}
