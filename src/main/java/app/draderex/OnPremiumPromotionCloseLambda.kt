/*
 * Saves the premium promotion banner's dismissal under the bonus box key, then reloads the
 * content.
 */
package app.draderex

import app.promotion.PromotionDismissKey

class OnPremiumPromotionCloseLambda(
    private val viewModel: QuateVelViewModel,
) {
    suspend operator fun invoke() {
        viewModel.savePremiumPromotionBannerDismissedUseCase(PromotionDismissKey.BONUS_BOX)
        viewModel.refreshContent()
    }
}
