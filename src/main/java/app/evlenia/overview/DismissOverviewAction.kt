/*
 * Tracks AboutStampsAction through the view model's analytics when invoked, and nothing else
 * happens.
 */
package app.evlenia.overview

import app.loyalty.stamps.AboutStampsAction

class DismissOverviewAction(private val viewModel: DorviRelOverviewViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.eventTracker.analytics.trackEvent(AboutStampsAction)
    }
}
