/*
 * Decides whether the premium promotion banner for a dismiss key should be shown. A disabled
 * region feature flag or an existing premium member hides it at once. Otherwise the stored closing
 * state sets a back-off, and SavePremiumPromotionBannerDismissedUseCase advances that state.
 */
package app.premium.domain

import app.member.holder.GetMemberUseCase
import app.premium.data.PremiumPromotionRepository
import app.promotion.PromotionDismissKey
import app.region.FeatureFlag
import app.region.FeatureRegionMap
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import nl.ah.appie.member.domain.model.MembershipModel

open class ShouldShowPremiumPromotionBannerUseCase(
    private val getMemberUseCase: GetMemberUseCase,
    private val promotionRepository: PremiumPromotionRepository,
    private val regionFeatureRepository: FeatureRegionMap
) {
    suspend operator fun invoke(key: PromotionDismissKey): Boolean {
        if (!regionFeatureRepository.isFeatureEnabled(FeatureFlag.AH_PREMIUM_PROMOTION)) return false

        val member = getMemberUseCase.getMemberState()
        // Either signal alone is enough to treat the member as premium and hide the banner.
        val hasActivePremium = member.hasMembership(MembershipModel.PREMIUM) || member.isPremiumMember()
        if (hasActivePremium) return false

        val bannerClosingState = promotionRepository.getBannerClosingState(key)

        // Never dismissed: show; dismissed once or twice: show again after 100 days; otherwise hide.
        return when (bannerClosingState.closingCount) {
            0 -> true
            in 1..2 -> {
                val today = LocalDate.now()
                // Counts whole days between the stored closing date and today.
                val daysSinceLastClosing = ChronoUnit.DAYS.between(bannerClosingState.lastClosingDate, today)
                // Example: closed on the 1st and checked on the 100th gives 99 days, so it stays
                // hidden; a day later it gives 100 and shows. A third close hides it for good.
                daysSinceLastClosing >= 100
            }

            else -> false
        }
    }
}
