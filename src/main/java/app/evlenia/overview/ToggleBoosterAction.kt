/*
 * Builds a callback that tracks the booster toggle only when invoked, not when created.
 */
package app.evlenia.overview

import app.loyalty.stamps.SavingBoosterToggleEvent

fun ToggleBoosterAction(
    viewModel: DorviRelOverviewMviViewModel,
    enabled: Boolean
): () -> Unit {
    return {
        viewModel.eventTracker.analytics.track(SavingBoosterToggleEvent(enabled))
    }
}
