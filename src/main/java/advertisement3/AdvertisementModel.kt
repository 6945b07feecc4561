package advertisement3

/**
 * Ad content plus tracking; colors are null when the ad sets none.
 */
data class AdvertisementModel(
    val title: String,
    val action: AdvertisementAction,
    val creativeId: String,
    val lineItemId: String,
    val subtitle: String,
    val imageUrl: String,
    val adType: AdType,
    val trackingConfig: TrackingConfig,
    val textColor: Int?,
    val backgroundColor: Int?,
    // The page of the ad's 3-D model (the carousel's GlWebView); no ad source in the tree carries one.
    val modelUri: String? = null,
)
