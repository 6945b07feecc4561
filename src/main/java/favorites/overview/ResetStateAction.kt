/*
 * Builds a callback that records a new-list-start tracking event and then sends a request to show
 * the create-new-list dialog.
 */
package favorites.overview

import app.favorites.overview.FavoriteOverviewNavigationEvent
import app.favorites.overview.FavoriteOverviewViewModel
import app.lists.tracking.NewListStartTracking

fun ResetStateAction(viewModel: FavoriteOverviewViewModel): () -> Unit = {
    viewModel.analyticsManager.eventTracker.track(NewListStartTracking())
    viewModel.navigationEvents.trySend(
        FavoriteOverviewNavigationEvent.ShowCreateNewListDialog,
    )
}
