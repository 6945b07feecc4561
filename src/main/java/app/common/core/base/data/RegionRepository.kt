package app.common.core.base.data

import app.region.FeatureFlag
import app.region.FeatureRegionMap

/** The features of the member's region, as the debit card enrollment asks them. */
class RegionRepository(private val features: FeatureRegionMap) {

    fun isFeatureEnabled(feature: FeatureFlag): Boolean = features.isFeatureEnabled(feature)
}
