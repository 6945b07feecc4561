/*
 * Maps a saving goal banner interaction to a tracking side effect followed by a navigation effect,
 * both emitted in that order to the collector.
 */
package app.evlenia.overview

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.emitAll

class SavingGoalFlatMap(private val viewModel: DorviRelOverviewViewModel) {

    suspend operator fun invoke(
        collector: FlowCollector<MviAction<PurchaseOverviewState, PurchaseOverviewEffect, NavigationRequest>?>,
        event: StampsEvent.OnSavingGoalInteraction
    ) {
        // A promotion banner click tracks its CTA text and opens the add-goal screen;
        // SavingGoalPrimaryCta's cast depends on being built only in this branch.
        if (event.interaction is BannerClick.PromotionBannerClick) {
            collector.emitAll(
                listOf(
                    MviAction.SideEffect(
                        SavingGoalPrimaryCta(viewModel, event)
                    ),
                    MviAction.ApplyUiEffect(PurchaseOverviewEffect.Navigate(OverviewEffect.AddGoalScreen))
                ).asFlow()
            )
        } else if (event.interaction is BannerClick.GoalBannerClick) {
            // A goal banner click tracks through SavingGoalSecondaryCta and opens the edit-goal
            // screen prefilled with the interaction's title and target.
            collector.emitAll(
                listOf(
                    MviAction.SideEffect(
                        SavingGoalSecondaryCta(viewModel, event)
                    ),
                    MviAction.ApplyUiEffect(
                        PurchaseOverviewEffect.Navigate(
                            OverviewEffect.EditGoalScreen(
                                event.interaction.title,
                                event.interaction.target
                            )
                        )
                    )
                ).asFlow()
            )
        } else {
            // Any other interaction type fails here instead of emitting nothing.
            throw NoWhenBranchMatchedException()
        }
    }
}
