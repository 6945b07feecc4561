/*
 * Passes the member, premium promotion and region feature sources straight to
 * ShouldShowPremiumPromotionBannerUseCase by name and adds no behaviour of its own.
 */
package app.stamps3

import app.member.holder.GetMemberUseCase
import app.premium.data.DefaultPremiumPromotionRepository
import app.premium.domain.ShouldShowPremiumPromotionBannerUseCase
import app.region.FeatureRegionMap

class StampsPagingSource(
    getMemberUseCase: GetMemberUseCase,
    promotionRepository: DefaultPremiumPromotionRepository,
    regionFeatureRepository: FeatureRegionMap,
) : ShouldShowPremiumPromotionBannerUseCase(
    getMemberUseCase = getMemberUseCase,
    promotionRepository = promotionRepository,
    regionFeatureRepository =regionFeatureRepository
)
