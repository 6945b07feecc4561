/*
 * Marks the My Orders premium promotion banner dismissed through the view model's use case.
 */
package myorders.overview

import app.promotion.PromotionDismissKey

internal suspend fun OrdersOverviewViewModel.closePremiumBanner() {
    saveMyOrdersPremiumPromotionBannerDismissedUseCase(PromotionDismissKey.MY_ORDERS)
}
