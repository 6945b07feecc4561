/*
 * Picks the banners for the Bonus page, trying Adhese first and using legacy banners only when
 * Adhese returns nothing. The Adhese slot ids and legacy banner URLs are read from the same input
 * list, entries without one are skipped, and at most one Adhese banner is ever returned.
 */
package app.bonus.usecases

import advertisement2.RandomCodeGenerator
import advertisement2.GetAdheseAdvertisementUseCase
import advertisement2.GetLegacyAdvertisementUseCase
import advertisement3.AdvertisementModel
import bonus6.BonusAdvertisement

class GetBonusAdvertisementsUseCase(
    private val getAdheseAdvertisementUseCase: GetAdheseAdvertisementUseCase,
    private val getLegacyAdvertisementUseCase: GetLegacyAdvertisementUseCase,
    private val getAdCorrelatorUseCase: RandomCodeGenerator
) {

    suspend operator fun invoke(bonusAdvertisements: List<BonusAdvertisement>): List<AdvertisementModel> {

        val adheseIds = bonusAdvertisements.mapNotNull { it.adheseSlot }
        val mmiBannerUrls = bonusAdvertisements.mapNotNull { it.mmiBannerUrl }

        val adheseBanners = getAdheseAdvertisementUseCase.getBanners(adheseIds, null)
        val correlatorCode = getAdCorrelatorUseCase.generateRandomCode()
        // Legacy banners are only loaded when Adhese returns nothing
        return if (adheseBanners.isNotEmpty()) listOf(adheseBanners.first())
        else getLegacyAds(mmiBannerUrls, correlatorCode)
    }

    private suspend fun getLegacyAds(mmiBannerUrls: List<String>, correlatorCode: String): List<AdvertisementModel> {
        // Each URL is loaded one after another with the same correlator code, and URLs whose load
        // returns null are dropped, so the result can be shorter than the input or empty.
        return mmiBannerUrls.mapNotNull { urlParam -> getLegacyAdvertisementUseCase(urlParam, correlatorCode, null) }
    }
}
