package app.dispatch

import app.cooking.overview.CookingOverviewViewModel
import app.models.FavoritesResult

/**
 * Accepts a favorites result and ignores it, so callers can pass it where a callback is required.
 */
internal class ViewModelCallbackAction(private val viewModel: CookingOverviewViewModel) : Function1<FavoritesResult, Unit> {
    public override fun invoke(result: FavoritesResult) {
        // The view model takes no action on this result.
    }
}
