/*
 * Makes the premium banner dismissal use case injectable by handing the injected repository
 * straight to the superclass.
 */
package app.scoped

import app.premium.data.PremiumPromotionRepository
import app.premium.domain.SavePremiumPromotionBannerDismissedUseCase
import javax.inject.Inject

class ScopedLifecycleHolder @Inject constructor(
    promotionRepository: PremiumPromotionRepository
) : SavePremiumPromotionBannerDismissedUseCase(
    promotionRepository = promotionRepository
)
