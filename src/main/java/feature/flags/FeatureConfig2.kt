package feature.flags

import app.config.FeatureFlagSource

/**
 * Flag source with no flags and no campaign overrides, while still reporting itself enabled.
 */
class FeatureConfig : FeatureFlagSource {

    override val featureFlags: Map<String, Boolean> = emptyMap()
    private val experimentConfig = emptyMap<Int, Int>()

    override fun isEnabled(): Boolean = true

    override fun getFlagSet(): Map<Int, Int> = experimentConfig
}
