package feature.flags

import app.config.FeatureFlagSource

/**
 * Flag source with no flags and an empty flag set, while still reporting itself enabled.
 */
class FeatureConfig : FeatureFlagSource {

    override val featureFlags: Map<String, Boolean> = emptyMap()
    private val experimentConfig = emptySet<String>()

    override fun isEnabled(): Boolean = true

    override fun getFlagSet(): Set<String> = experimentConfig
}
