package app.region

/**
 * Whether the current region offers [FeatureFlag] (as FeatureRegionMap lists it).
 */
class HasRegionFeatureUseCase(private val featureRegionMap: FeatureRegionMap) {
    operator fun invoke(feature: FeatureFlag): Boolean = featureRegionMap.isFeatureEnabled(feature)
}
