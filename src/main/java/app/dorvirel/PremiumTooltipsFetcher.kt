/*
 * Subclasses ShouldShowPremiumPromotionBannerUseCase without overriding anything, passing the
 * member use case, promotion repository and region map straight through, so it behaves like the
 * banner check under another type.
 */
package app.dorvirel

import app.member.holder.GetMemberUseCase
import app.premium.data.DefaultPremiumPromotionRepository
import app.premium.domain.ShouldShowPremiumPromotionBannerUseCase
import app.region.FeatureRegionMap

class PremiumTooltipsFetcher(
    getMemberUseCase: GetMemberUseCase,
    premiumPromotionRepository: DefaultPremiumPromotionRepository,
    featureRegionMap: FeatureRegionMap
) : ShouldShowPremiumPromotionBannerUseCase(
    getMemberUseCase,
    premiumPromotionRepository,
    featureRegionMap
)
