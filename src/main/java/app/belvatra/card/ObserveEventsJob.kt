/*
 * Suspends, collecting navigation events into the dismiss collector, until its coroutine is
 * cancelled.
 */
package app.belvatra.card

internal suspend fun ObserveEventsJob(
    fragment: DigitalScratchCardDialogFragment,
) {
    fragment.viewModel.navigationFlow.collect(
        DismissOnEventCollector(fragment)
    )
}
