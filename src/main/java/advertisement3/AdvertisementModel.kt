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
)
