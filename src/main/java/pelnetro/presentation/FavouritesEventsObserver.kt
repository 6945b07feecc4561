/*
 * Wraps a single suspending call to the delegate's startObserveFavAfterLogin so callers can invoke
 * it directly.
 */
package pelnetro.presentation

import app.favorites3.DefaultSwipeToFavoriteBonusDelegate

internal class FavouritesEventsObserver(private val viewModel: DefaultSwipeToFavoriteBonusDelegate) {
    suspend operator fun invoke() {
        viewModel.startObserveFavAfterLogin()
    }
}
