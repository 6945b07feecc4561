/*
 * Records one dismissal of the premium promotion banner for a dismiss key. It reads the stored
 * state, adds one to its closing count, sets the last closing date to today and writes the result
 * back.
 */
package app.premium.domain

import app.premium.data.PremiumPromotionRepository
import app.promotion.PremiumPromotionState
import app.promotion.PromotionDismissKey
import java.time.LocalDate

open class SavePremiumPromotionBannerDismissedUseCase(private val promotionRepository: PremiumPromotionRepository) {

    suspend operator fun invoke(key: PromotionDismissKey) {
        val currentState = promotionRepository.getBannerClosingState(key)
        // LocalDate.now() uses the system default clock and time zone, so "today" follows the
        // device's local date.
        val today = LocalDate.now()
        promotionRepository.setBannerClosingState(
            dismissKey = key,
            bannerClosingState = PremiumPromotionState(
                closingCount = currentState.closingCount + 1,
                lastClosingDate = today
            )
        )
    }
}
