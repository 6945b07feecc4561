/*
 * Decides whether to show the premium promotion banner. It is shown only when the regional feature
 * flag is on and the member has no premium membership and is not blocked. After those checks, the
 * stored close count and last close date for the bonus box decide.
 */
package bonus2

import app.member.holder.GetMemberUseCase
import app.premium.data.DefaultPremiumPromotionRepository
import app.promotion.PromotionDismissKey
import app.region.FeatureFlag
import app.region.FeatureRegionMap
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import nl.ah.appie.member.domain.model.MembershipModel

class ShouldShowPremiumPromotionBanner(
    private val memberUseCase: GetMemberUseCase,
    private val promotionRepository: DefaultPremiumPromotionRepository,
    private val regionFeatureRepository: FeatureRegionMap
) {

    suspend fun shouldShowBanner(forceShow: Boolean): Boolean {
        val isAvailable = regionFeatureRepository.isFeatureEnabled(FeatureFlag.AH_PREMIUM_PROMOTION)
        if (!isAvailable) return false

        val hasPremium = memberUseCase.getMemberState().hasMembership(MembershipModel.PREMIUM)
        if (hasPremium || memberUseCase.getMemberState().isBlocked) return false

        val storedData = promotionRepository.getBannerClosingState(PromotionDismissKey.BONUS_BOX)

        val today = LocalDate.now()
        // Example: closed once 40 days ago shows only with forceShow, closed twice 40 days ago
        // never shows, closed twice 120 days ago shows, and three or more closes never show.
        return when (storedData.closingCount) {
            0 -> true
            1 -> {
                ChronoUnit.DAYS.between(storedData.lastClosingDate, today) >= 100 ||
                        forceShow
            }

            2 -> ChronoUnit.DAYS.between(storedData.lastClosingDate, today) >= 100
            else -> false
        }
    }
}
