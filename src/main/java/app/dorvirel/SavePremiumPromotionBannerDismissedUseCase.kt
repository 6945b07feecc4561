/*
 * Subclasses the domain use case of the same name, passing a DefaultPremiumPromotionRepository to
 * its constructor and adding nothing else.
 */
package app.dorvirel

import app.premium.data.DefaultPremiumPromotionRepository

class SavePremiumPromotionBannerDismissedUseCase(
    promotionRepository: DefaultPremiumPromotionRepository
) :
    app.premium.domain.SavePremiumPromotionBannerDismissedUseCase( promotionRepository
)
