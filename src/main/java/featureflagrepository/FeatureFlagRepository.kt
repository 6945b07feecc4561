/*
 * Reads feature flags as booleans from a private preferences file.
 */
package featureflagrepository

import android.content.Context
import featureflags.FeatureFlag

/** The handscanner's feature switches, kept in the app's preferences. */
class FeatureFlagRepository(context: Context) {

    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    /**
     * An unset key falls back to the flag's own default, for example false for
     * NEW_VELVETIA_SCREEN.
     */
    fun isEnabled(flag: FeatureFlag): Boolean = preferences.getBoolean(flag.key, flag.default)

    private companion object {
        const val PREFERENCES = "velvetia_feature_flags"
    }
}
