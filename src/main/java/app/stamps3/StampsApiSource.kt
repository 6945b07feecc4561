/*
 * Binds the banner-dismissed use case to the default premium promotion repository and adds no
 * behaviour of its own.
 */
package app.stamps3

import app.premium.data.DefaultPremiumPromotionRepository
import app.premium.domain.SavePremiumPromotionBannerDismissedUseCase

class StampsApiSource(promotionRepository: DefaultPremiumPromotionRepository)
    : SavePremiumPromotionBannerDismissedUseCase(promotionRepository)
