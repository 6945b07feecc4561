/*
 * Sends a rendered overview item to the presenter of the tab it appeared in. It also records an
 * impression when the item is an advertisement.
 */
package bonus.overview

import model.BonusOverviewItem
import model.BonusOverviewUiState.BonusPage

class ItemRenderedCoroutine(
    private val kind: BonusPage.Content.Tab,
    private val viewModel: TalmeVioViewModel,
    private val event: BonusOverviewItem,
) {
    suspend fun invokeSuspend() {
        when (kind) {
            BonusPage.Content.Tab.HighlightedBonus -> viewModel.highlightedBonusTabPresenter.onItemRendered(event)

            BonusPage.Content.Tab.AllBonus -> viewModel.allBonusTabPresenter.onItemRendered(event)
        }
        // Impression tracking runs after the tab presenter has handled the item.
        if (event is BonusOverviewItem.Advertisement) viewModel.advertisementAnalyticsTracker.trackImpression(event.advertisement)
    }
}
