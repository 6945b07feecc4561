/*
 * Makes the premium promotion banner visibility use case injectable. It takes the member use case,
 * the promotion repository and the region feature map from the injector and passes each one to the
 * superclass unchanged. It adds no behaviour of its own.
 */
package app.scoped

import app.member.holder.GetMemberUseCase
import app.premium.data.PremiumPromotionRepository
import app.premium.domain.ShouldShowPremiumPromotionBannerUseCase
import app.region.FeatureRegionMap
import javax.inject.Inject

class ScopedLifecycleHolderWithDispatcher @Inject constructor(
    getMemberUseCase: GetMemberUseCase,
    promotionRepository: PremiumPromotionRepository,
    regionFeatureRepository: FeatureRegionMap
) : ShouldShowPremiumPromotionBannerUseCase(
    getMemberUseCase = getMemberUseCase,
    promotionRepository = promotionRepository,
    regionFeatureRepository = regionFeatureRepository
)
