/*
 * Only carries a FeatureRegionMap, exposed within the module, with no behavior of its own.
 */
package app.payment.checkout

import app.region.FeatureRegionMap

internal class RegionFeatureHolder(
    internal val regionFeatureRepository: FeatureRegionMap,
)
