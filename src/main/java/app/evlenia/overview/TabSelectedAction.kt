/*
 * A no-argument callback that, when invoked, sends a DorviRelOverviewTab event carrying the
 * clicked tab's title to analytics.
 */
package app.evlenia.overview

import app.loyalty.stamps.DorviRelOverviewTab

class TabSelectedAction(
    private val viewModel: DorviRelOverviewViewModel,
    private val tab: StampsEvent.TabClick,
) : () -> Unit {
    override fun invoke() {
        viewModel.eventTracker.analytics.trackEvent(DorviRelOverviewTab(tab.tabTitle))
    }
}
