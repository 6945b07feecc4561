/*
 * Records one overview page-view event through the view model's tracker each time it is invoked.
 */
package app.home.myahlane

import app.analytics.events5.MyAhOverviewPage

internal class MyAhShowSnackbarCoroutine(private val viewModel: EntryPointsOverviewViewModel) {
    suspend operator fun invoke() {
        viewModel.eventTracker.track(MyAhOverviewPage())
    }
}
