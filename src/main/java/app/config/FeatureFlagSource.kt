package app.config

import kotlin.collections.F_2
import kotlin.collections.G_2

interface FeatureFlagSource {
    fun isEnabled(): Boolean
    fun getFlagSet(): G_2
    /**
     * Each call returns the flag collection exposed by this source.
     */
    fun getFeatureFlags(): F_2
}
