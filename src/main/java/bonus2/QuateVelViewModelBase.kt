/*
 * Subclasses the banner-dismissed save use case, passing the premium promotion repository straight
 * through, and adds nothing.
 */
package bonus2

import app.premium.data.DefaultPremiumPromotionRepository
import app.premium.domain.SavePremiumPromotionBannerDismissedUseCase

class QuateVelViewModelBase(promotionRepository: DefaultPremiumPromotionRepository) :
    SavePremiumPromotionBannerDismissedUseCase(promotionRepository)
