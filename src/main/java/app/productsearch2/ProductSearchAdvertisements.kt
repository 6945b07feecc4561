/*
 * Fetches advertisements for product search. It asks the Adhese banner source first, and when that
 * source returns nothing it asks the legacy source one ad unit at a time. getAdvertisements
 * chooses the source, and getLegacyAds shares one random correlator code across all legacy
 * requests made in a call.
 */
package app.productsearch2

import advertisement2.GetAdheseAdvertisementUseCase
import advertisement2.GetLegacyAdvertisementUseCase
import advertisement2.RandomCodeGenerator
import advertisement3.AdvertisementModel

class ProductSearchAdvertisements(
    val getAdheseAdvertisementUseCase: GetAdheseAdvertisementUseCase,
    val getLegacyAdvertisementUseCase: GetLegacyAdvertisementUseCase,
    val getAdCorrelatorUseCase: RandomCodeGenerator,
) {

    private suspend fun getLegacyAds(
        adUnits: List<String>,
        searchValue: String?,
    ): List<AdvertisementModel> {
        // Each ad unit in this batch is requested with this same correlator code.
        val adCorrelator = getAdCorrelatorUseCase.generateRandomCode()
        // Units whose request returns null are left out, so the result may be shorter than
        // adUnits. Apostrophes in the search value become underscores, so "kid's" becomes "kid_s".
        return adUnits
            .mapNotNull { adUnit ->
                getLegacyAdvertisementUseCase.invoke(
                    adUnit,
                    adCorrelator,
                    searchValue?.replace('\'', '_'),
                )
            }
    }

    /**
     * Use the Adhese advertisement use case to get the advertisements for the given ad units.
     * If the Adhese service returns nothing, fall back to the legacy advertisements.
     */
    suspend fun getAdvertisements(
        adhesePageType: List<String>,
        legacyAdUnits: List<String>,
        searchValue: String?,
    ): List<AdvertisementModel> {
        val advertisements = getAdheseAdvertisementUseCase.getBanners(adhesePageType, searchValue)

        return if (advertisements.isNotEmpty()) {
            // Only AdvertisementModel instances are kept, so any other banner type is dropped.
            advertisements.filterIsInstance<AdvertisementModel>()
        } else {
            getLegacyAds(legacyAdUnits, searchValue)
        }
    }
}
