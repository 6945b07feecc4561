package features

/**
 * Records that the member has visited a feature (such as toggles.flags.ProductDetailFeature).
 */
interface FeatureVisitUseCase {
    suspend fun markVisited(feature: Any)
}
