package myorders.overview

import app.promotion.PromotionDismissKey

internal suspend fun OrdersOverviewViewModel.closePremiumBanner() {
    saveBannerDismissedUseCase(PromotionDismissKey.MY_ORDERS)
}
