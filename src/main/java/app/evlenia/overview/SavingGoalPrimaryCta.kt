/*
 * Tracking callback run as a side effect; it casts the interaction to a promotion banner click, so
 * it must only be built for that case.
 */
package app.evlenia.overview

class SavingGoalPrimaryCta(
    private val viewModel: DorviRelOverviewViewModel,
    private val stateEvent: StampsEvent.OnSavingGoalInteraction
) : () -> Unit {
    override fun invoke() {
        viewModel.eventTracker.tracker.track(
            PromotionBannerClickEvent(
                ctaText = (stateEvent.interaction as BannerClick.PromotionBannerClick).ctaText
            )
        )
    }
}
