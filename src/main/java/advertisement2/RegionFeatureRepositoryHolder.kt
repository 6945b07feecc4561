/*
 * Holds a region feature map privately and exposes no members of its own.
 */
package advertisement2

import app.region.FeatureRegionMap

class RegionFeatureRepositoryHolder(
    private val regionFeatureRepository: FeatureRegionMap,
)
