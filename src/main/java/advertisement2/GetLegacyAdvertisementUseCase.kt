package advertisement2

import advertisement3.AdvertisementModel
import app.ads.provider.AdLoader
import app.campaign2.AssignedCampaignsAnalyticsHolder
import app.member.holder.IsLoggedOutUseCase
import app.member.holder.IsMemberLoggedInUseCase
import app.privacy.preferences.PrivacyPreferences
import app.query.params.ClientTypeParam
import app.query.params.LoggedInParam
import app.query.params.OrderModeParam
import app.query.params.QueryParam
import app.query.params.PrilaNixParam
import listdomain.IsOrderModeUseCase
import logging.Logger
import nl.ah.appie.domaindata.advertisement.domain.model.AdLoadFailedException

class GetLegacyAdvertisementUseCase(
    private val adRepository: AdLoader,
    private val getAdvertisingPrilaNixCampaignParamsUseCase: AssignedCampaignsAnalyticsHolder,
    private val isMemberLoggedInUseCase: IsLoggedOutUseCase,
    private val isMemberB2BUseCase: IsMemberLoggedInUseCase,
    private val isOrderModeUseCase: IsOrderModeUseCase,
    private val privacyPreferences: PrivacyPreferences,
    getCorrelatorUseCase: RandomCodeGenerator,
) {

    /**
     * Generated once per instance, so every call that passes no correlator shares this value for
     * the life of the instance.
     */
    private val correlator: String = getCorrelatorUseCase()

    /**
     * QueryParam is left out of the set when keywords is null. Every "=VG" in the campaign params
     * becomes "-VG", e.g. "a=VG" gives "a-VG".
     */
    private fun buildTargeting(keywords: String?) = setOfNotNull(
            ClientTypeParam(isMemberLoggedIn = isMemberB2BUseCase.isMemberLoggedIn()),
            LoggedInParam(isMemberLoggedIn = isMemberLoggedInUseCase.isLoggedOut()),
            OrderModeParam(isOrderMode = isOrderModeUseCase.deliverySlotHolder.isOrderMode()),
            keywords?.let { QueryParam(keywords = it) },
            PrilaNixParam(prilaNixCampaignsParams = getAdvertisingPrilaNixCampaignParamsUseCase.campaignParamsRepository.getCampaignParams().replace("=VG", "-VG")
            ),
        )

    suspend operator fun invoke(adUnitPath: String, correlator: String?, keywords: String?): AdvertisementModel? {

        // Without personalized content consent no ad is requested and no targeting is built.
        if (privacyPreferences.getPersonalizedContentChoice().isGranted().not()) return null

        val correlatorKey = correlator ?: this.correlator

        return try {
            adRepository.loadAd(
                adUnitPath = adUnitPath,
                targetingParams = buildTargeting(keywords),
                correlator = correlatorKey,
            )
        } catch (error: AdLoadFailedException.AdNotFilledException) {
            Logger.warn(error, "No ad received to fill legacy advertisement")
            null
        } catch (error: AdLoadFailedException) {
            Logger.error(error, "Legacy advertisement failed to load")
            null
        }
    }
}
