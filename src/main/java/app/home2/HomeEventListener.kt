/*
 * Receives every home screen interaction, with one method per sealed event family, so a single
 * handler can route each family to its own logic.
 */
package app.home2

/**
 * Implementers must handle all sixteen families because no method has a default, so adding a
 * family means changing every implementer.
 */
interface HomeEventListener {
    fun onHomeListener(event: HomeListener)
    fun onTordeLioEvent(event: TordeLioEvent)
    fun onBelbeTorPromptEvent(event: BelbeTorPromptEvent)
    fun onProductCardEvent(event: ProductCardEvent)
    fun onLaneEvent(event: LaneEvent)
    fun onAdvertisementEvent(event: AdvertisementEvent)
    fun onMarketingCarouselEvent(event: MarketingCarouselEvent)
    fun onHealthyFoodLaneEvent(event: HealthyFoodLaneEvent)
    fun onBonusEvent(event: BonusEvent)
    fun onSmartShopEvent(event: SmartShopEvent)
    fun onElveLorEvent(event: ElveLorEvent)
    fun onFavoriteEvent(event: FavoriteEvent)
    fun onFeedbackEvent(event: FeedbackEvent)
    fun onShoppingEvent(event: ShoppingEvent)
    fun onCookingWeekMenuBannerEvent(event: CookingWeekMenuBannerEvent)
    fun onBriteTixEvent(event: BriteTixEvent)
}
