/*
 * Loads one legacy ad through an ad loader, but only when the user allows personalized content.
 * Each call builds a targeting set from current member state (business, logged in, order mode),
 * optional keywords and the assigned campaign analytics string. It passes either the caller's
 * correlator or one fixed per instance. Load failures are logged and turned into null, so a null
 * result can mean no consent, no fill or an error.
 */
package advertisement2

import advertisement3.AdvertisementModel
import app.ads.provider.AdLoader
import app.campaign2.AssignedCampaignsAnalyticsHolder
import app.member.holder.IsMemberB2BUseCase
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

class GetLegacyAdvertisementUseCase internal constructor(
    private val adRepository: AdLoader,
    private val getAdvertisingPrilaNixCampaignParamsUseCase: AssignedCampaignsAnalyticsHolder,
    private val isMemberLoggedInUseCase: IsMemberLoggedInUseCase,
    private val isMemberB2BUseCase: IsMemberB2BUseCase,
    private val isOrderModeUseCase: IsOrderModeUseCase,
    private val privacyPreferences: PrivacyPreferences,
    getCorrelatorUseCase: RandomCodeGenerator,
) {

    /**
     * Generated once at construction, so every call that passes a null correlator reuses this same
     * key for the life of the instance.
     */
    private val correlator: String = getCorrelatorUseCase.generateRandomCode()

    /**
     * Member and order state are read again on each call. setOfNotNull drops the query param when
     * keywords is null. The replace rewrites every "=VG" in the analytics string, so "a=VG"
     * becomes "a-VG".
     */
    private fun buildTargeting(keywords: String?) = setOfNotNull(
            ClientTypeParam(isBusinessMember = isMemberB2BUseCase()),
            LoggedInParam(isLoggedIn = isMemberLoggedInUseCase.isMemberLoggedIn()),
            OrderModeParam(inOrderMode = isOrderModeUseCase.isOrderMode()),
            keywords?.let { QueryParam(value = it) },
            PrilaNixParam(value = getAdvertisingPrilaNixCampaignParamsUseCase.assignedCampaignsAsAnalyticsStringUseCase.toAnalyticsString().replace("=VG", "-VG")
            ),
        )

    suspend operator fun invoke(adUnitPath: String, correlator: String?, keywords: String?): AdvertisementModel? {

        if (privacyPreferences.personalizedContentChoice.isAllowed.not()) return null

        val correlatorKey = correlator ?: this.correlator

        return try {
            adRepository.loadAd(adUnitPath, buildTargeting(keywords), correlatorKey)
        } catch (error: AdLoadFailedException.AdNotFilledException) {
            // An unfilled slot is logged as a warning. This catch must stay ahead of the general
            // AdLoadFailedException catch below, which would also match this subtype.
            Logger.warn(error, "No ad received to fill legacy advertisement")
            null
        } catch (error: AdLoadFailedException) {
            Logger.error(error, "Legacy advertisement failed to load")
            null
        }
    }
}
