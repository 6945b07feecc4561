/*
 * Exposes the feature flag repository as featureFlags so callers read flags through it; it holds
 * no logic of its own.
 */
package app.ui.fragment

import app.remoteconfig.FeatureFlagRepository
import app.remoteconfig.FeatureFlagRepositoryImpl

internal class ShouldHideSynoVexExtensionPriceUseCase(
    featureFlagRepository: FeatureFlagRepositoryImpl,
) {
    val featureFlags: FeatureFlagRepository = featureFlagRepository

}
