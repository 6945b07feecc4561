package features

import android.content.SharedPreferences

/** Keeps that a feature was visited (e.g. a new page seen once) in the app's preferences, under the feature's name. */
class PreferencesFeatureVisitUseCase(private val preferences: SharedPreferences) : FeatureVisitUseCase {
    override suspend fun markVisited(feature: Any) {
        preferences.edit().putBoolean("feature_visited_${feature::class.java.simpleName}", true).apply()
    }
}
