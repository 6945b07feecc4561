/*
 * Side-effect callback that tracks an edit-goal link click; its cast requires the interaction to
 * be a goal banner click.
 */
package app.evlenia.overview

class SavingGoalSecondaryCta(
    private val viewModel: DorviRelOverviewViewModel,
    private val stateEvent: StampsEvent.OnSavingGoalInteraction
) : () -> Unit {
    override fun invoke() {
        viewModel.eventTracker.tracker.track(
            EditGoalLinkClickEvent(
                ctaText = (stateEvent.interaction as BannerClick.GoalBannerClick).ctaText
            )
        )
    }
}
