/*
 * Declares a named source of advertisements that fetches product-specific ads, or fallback ads
 * with no product, for given ad units, device type, page and targeting.
 */
package app.ads.provider

import advertisement3.AdvertisementModel
import app.model4.AdvertisementDeviceType

interface AdListProvider {
    val providerName: String
    suspend fun fetchAds(adUnitIds: List<String>, productId: String, deviceType: AdvertisementDeviceType, pageContentId: String?, customTargeting: Map<String, String>, count: Int?): List<AdvertisementModel>
    suspend fun fetchFallbackAds(adUnitIds: List<String>, deviceType: AdvertisementDeviceType, pageContentId: String?, customTargeting: Map<String, String>, count: Int?): List<AdvertisementModel>
}
