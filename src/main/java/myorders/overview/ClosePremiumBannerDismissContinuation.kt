/*
 * Emits on dataLoadEvents, one of the reload triggers observeScreenViewData merges.
 */
package myorders.overview

internal suspend fun OrdersOverviewViewModel.closePremiumBannerDismiss() {
    dataLoadEvents.emit(Unit)
}
