package app.premium.data

import app.promotion.PremiumPromotionState
import app.promotion.PromotionDismissKey

/**
 * How often and when a premium promotion banner was closed, per dismiss key.
 */
interface PremiumPromotionRepository {

    suspend fun getBannerClosingState(key: PromotionDismissKey): PremiumPromotionState

    suspend fun setBannerClosingState(dismissKey: PromotionDismissKey, bannerClosingState: PremiumPromotionState)
}
