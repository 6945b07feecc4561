package app.campaign2

import app.remoteconfig.FeatureFlag
import app.remoteconfig.FeatureFlagRepository

class IsFeatureFlagEnabledUseCase(val featureFlagRepository: FeatureFlagRepository) {
    /**
     * Delegates directly with no caching.
     */
    operator fun invoke(featureFlag: FeatureFlag): Boolean {
        return featureFlagRepository.isFeatureEnabled(featureFlag)
    }

    /** The same check, in the form most callers use. */
    fun isEnabled(featureFlag: FeatureFlag): Boolean = invoke(featureFlag)
}
