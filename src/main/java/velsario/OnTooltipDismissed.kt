/*
 * Dismissing the tooltip only refreshes the tooltip view state.
 */
package velsario

internal suspend fun VelsaRioCampaignDetailsViewModel.onTooltipDismissed() {
    updateTooltipViewState()
}
