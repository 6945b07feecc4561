/*
 * Saves that the premium promotion banner was dismissed, under the digital-savings key.
 */
package velsario

import app.promotion.PromotionDismissKey

private suspend fun VelsaRioCampaignDetailsViewModel.onPremiumPromotionBannerDismissed() {
    savePremiumPromotionBannerWasDismissedUseCase(key = PromotionDismissKey.DIGITAL_SAVINGS)
}
