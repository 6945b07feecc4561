/*
 * Holds a feature flag repository, exposed only through its FeatureFlagRepository interface,
 * together with a region feature map.
 */
package app.res

import app.remoteconfig.FeatureFlagRepository
import app.remoteconfig.FeatureFlagRepositoryImpl
import app.region.FeatureRegionMap

class FeatureRepositoryHolder(featureFlagRepository: FeatureFlagRepositoryImpl, val regionFeatureRepository: FeatureRegionMap) {
    val featureFlagRepository: FeatureFlagRepository = featureFlagRepository
}
