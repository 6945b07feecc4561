/*
 * Sends the favourites screen-view event to the view model's tracker while the screen is at least
 * STARTED and tracking is on. Both flags key the effect, so it relaunches when either one changes.
 */
package app.cooking.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.currentStateAsState
import app.cookbook.overview.CookbookOverviewViewModel

@Composable
fun CookbookAnalyticsEffect(
    viewModel: CookbookOverviewViewModel,
    shouldTrack: Boolean,
) {
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // The state is observed, so each return to STARTED restarts the effect.
    val isAtLeastStarted = lifecycle.currentStateAsState().value.isAtLeast(Lifecycle.State.STARTED)
    LaunchedEffect(isAtLeastStarted, shouldTrack) {
        // The effect also relaunches when a flag turns false. This check keeps those runs from
        // tracking, so only a change into the both-true state sends an event.
        if (isAtLeastStarted && shouldTrack) {
            viewModel.eventTracker.track(viewModel.favorites.screenViewEvent)
        }
    }
}
